package com.gardenor.slideshow.fragments;

import androidx.fragment.app.Fragment;

import com.gardenor.slideshow.adapters.SlideShowFragmentPagerAdapter;

/**
 * A page of a slideshow. The pager adapter tells it what it is (content or ad) and its position
 * among the items of that kind.
 */
public class PagedFragment extends Fragment {
    private SlideShowFragmentPagerAdapter.ItemType mType;

    /**
     * Called by the adapter before the page is added.
     */
    public void setType(SlideShowFragmentPagerAdapter.ItemType type) {
        mType = type;
    }

    /** The item type given by the adapter; null for a page restored from a saved state. */
    public SlideShowFragmentPagerAdapter.ItemType getType() {
        return mType;
    }
}
