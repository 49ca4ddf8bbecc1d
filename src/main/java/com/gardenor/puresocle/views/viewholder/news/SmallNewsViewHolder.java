/*
 * Uses the small news cell layout, inheriting all binding and the square image format unchanged.
 */
package com.gardenor.puresocle.views.viewholder.news;

import android.view.View;

import com.gardenor.puresocle.R;

public class SmallNewsViewHolder extends NewsViewHolder {
	public static final int LAYOUT_ID = R.layout.cell_news_small;
	public SmallNewsViewHolder(View itemView) {
		super(itemView);
	}
}
