package com.gardenor.slideshow.models;

import androidx.fragment.app.Fragment;

/**
 * Data of a {@link SlideshowEvent}: the page fragment concerned.
 */
public class SlideshowEventParams {
    private final Fragment mFragment;

    public SlideshowEventParams(Fragment fragment) {
        mFragment = fragment;
    }

    public Fragment getFragment() {
        return mFragment;
    }
}
