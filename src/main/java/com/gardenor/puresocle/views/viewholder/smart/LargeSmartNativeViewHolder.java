/*
 * Large variant of the smart native ad row; it only adds the `cell_native_smart_large` layout id
 * and binds through `SmartNativeViewHolder`.
 */
package com.gardenor.puresocle.views.viewholder.smart;

import android.view.View;

import com.gardenor.puresocle.R;

public class LargeSmartNativeViewHolder extends SmartNativeViewHolder {
    public static final int LAYOUT_ID = R.layout.cell_native_smart_large;

    public LargeSmartNativeViewHolder(View itemView) {
        super(itemView);
    }
}
