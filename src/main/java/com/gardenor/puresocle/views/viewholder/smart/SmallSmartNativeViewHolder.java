/*
 * Small variant of the smart native ad row; its `layoutId` repeats the base class value, and all
 * binding comes from `SmartNativeViewHolder`.
 */
package com.gardenor.puresocle.views.viewholder.smart;

import android.view.View;

import com.gardenor.puresocle.R;

public class SmallSmartNativeViewHolder extends SmartNativeViewHolder {
    public static final int layoutId = R.layout.cell_native_smart_small;

    public SmallSmartNativeViewHolder(View itemView) {
        super(itemView);
    }
}
