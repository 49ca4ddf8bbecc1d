/*
 * Holds a separator row that has nothing to bind; `layoutId` names the `cell_separator` layout
 * paired with this holder.
 */
package com.gardenor.puresocle.views.viewholder.sections.separator;

import android.view.View;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.views.viewholder.base.BaseViewHolder;

public class SeparatorViewHolder extends BaseViewHolder {
    public static final int layoutId = R.layout.cell_separator;

    public SeparatorViewHolder(View itemView) {
        super(itemView);
    }
}
