package com.gardenor.slideshow.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.gardenor.slideshow.adapters.SlideShowFragmentPagerAdapter;

/**
 * A page of a slideshow. The pager adapter tells it what it is (content or ad) and its position
 * among the items of that kind.
 */
public class PagedFragment extends Fragment {
    private static final String ARG_CONTENT_TYPE = "paged_content_type";
    private static final String ARG_ITEM_POSITION = "paged_item_position";

    private SlideShowFragmentPagerAdapter.ItemType mType;

    /**
     * Called by the adapter before the page is added. Kind and position are also kept in the
     * arguments, so they survive the re-creation of the page.
     */
    public void setType(SlideShowFragmentPagerAdapter.ItemType type) {
        mType = type;
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        args.putInt(ARG_CONTENT_TYPE, type.getType());
        args.putInt(ARG_ITEM_POSITION, type.getPosition());
        setArguments(args);
    }

    /** The item type given by the adapter; null for a page restored from a saved state. */
    public SlideShowFragmentPagerAdapter.ItemType getType() {
        return mType;
    }

    /** True for an ad page. */
    public boolean isAd() {
        return getArguments() != null
                && getArguments().getInt(ARG_CONTENT_TYPE) == SlideShowFragmentPagerAdapter.ContentType.AD;
    }

    /** Index of the content item, or number of the ad (0 for the first ad page). */
    public int getItemPosition() {
        return getArguments() != null ? getArguments().getInt(ARG_ITEM_POSITION) : 0;
    }
}
