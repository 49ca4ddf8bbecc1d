/*
 * Data-bound holder for a flash-info cell. The constructor attaches the binding to the item view,
 * and bind builds a view model from a NewsBase and applies it.
 */
package com.gardenor.puresocle.views.viewholder.flashInfo;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.databinding.CellBindingFlashInfoBinding;
import com.gardenor.puresocle.ui.viewmodel.flashinfo.FlashInfoVM;
import com.gardenor.puresocle.views.viewholder.base.BaseViewHolder;
import com.gardenor.puresoclesdk.model.object.NewsBase;

public class FlashInfoViewHolder extends BaseViewHolder {
    public static final int LAYOUT_ID = R.layout.cell_binding_flash_info;

    private CellBindingFlashInfoBinding mBinding;

    public FlashInfoViewHolder(View itemView) {
        super(itemView);
        mBinding = DataBindingUtil.bind(itemView);
    }

    public void bind(NewsBase newsBase) {
        // Binding variable id 1 holds the view model
        mBinding.setVariable(1, FlashInfoVM.build(getContext(), newsBase, 0));
        // Runs the bindings now rather than on the next frame, so the recycled cell shows the new
        // content before it is drawn.
        mBinding.executePendingBindings();
    }
}
