/*
 * Native ad holder for the large layout. Clearing mUseIcon makes binding register the image as
 * media, not as an icon.
 */
package com.gardenor.puresocle.views.viewholder.admob;

import android.view.View;

import com.gardenor.puresocle.R;

public class LargeAdMobNativeViewHolder extends AdMobNativeViewHolder {
	public static final int LAYOUT_ID = R.layout.cell_native_admob_large_ad;

	public LargeAdMobNativeViewHolder(View v) {
		super(v);
		mUseIcon = false;
	}
}
