/*
 * Adds an optional fixed title header to horizontal native-ad lists. It reads the title and the
 * "more" text from the fragment's arguments through BundleManager in onCreate. getFixedHeader
 * builds a ListingHeader only when a title exists. The header is clickable, with this fragment as
 * its listener, only when the "more" text is set as well.
 */
package com.gardenor.puresocle.fragments.listings.base;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.headers.ListingHeader;

public abstract class HorizontalFixHeaderReloadRecyclerFragment<T extends Parcelable> extends NativeAdsHorizontalReloadRecyclerFragment<T> implements ListingHeader.OnHeaderClickListener {

    protected String mTitle;
    protected String mMore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mTitle = new BundleManager().from(this).extractTitleHeader();
        mMore = new BundleManager().from(this).extractTitleMore();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View getFixedHeader(){
        if (!TextUtils.isEmpty(mTitle)) {
            ListingHeader header = new ListingHeader(getContext());
            header.setTitle(mTitle);
            if (!TextUtils.isEmpty(mMore)){
                header.setTitleMore(mMore);
                header.setOnHeaderClickListener(this);
            } else {
                header.setClickable(false);
            }

            return header;
        }

        return null;
    }
}
