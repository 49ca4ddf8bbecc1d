/*
 * Hosts a header view built elsewhere inside a FrameLayout row, swapping it in only when a
 * different view is bound.
 */
package com.gardenor.puresocle.views.viewholder.sections.header;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.views.viewholder.base.BaseViewHolder;

public class ContainerViewHolder extends BaseViewHolder {
    public static final int viewTypeId = R.id.container_view_holder;

    public ContainerViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(ViewGroup headerView) {

        // Rebinding the same header skips the remove and re-add; a new header replaces all
        // children and the row takes full width and wraps its height.
        if (((FrameLayout) itemView).getChildAt(0) != headerView) {
            ((FrameLayout) itemView).removeAllViews();
            ((FrameLayout) itemView).addView(headerView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
