/*
 * Shows a listing header row. `bind` sets its title and "more" text, and `setColor` recolours it.
 * Both cast `itemView` to `ListingHeader`, so the holder must be created on that view type.
 */
package com.gardenor.puresocle.views.viewholder.sections.title;

import android.view.View;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.views.headers.ListingHeader;
import com.gardenor.puresocle.views.viewholder.base.BaseViewHolder;

public class TitleViewHolder extends BaseViewHolder {
    public static final int layoutId = R.layout.header_listing_view;

    public TitleViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(String title, String titleMore) {
        ListingHeader view = (ListingHeader) itemView;
        view.setTitle(title);
        view.setTitleMore(titleMore);
    }

    public void setColor(int color) {
        ((ListingHeader) itemView).setColor(color);
    }
}
