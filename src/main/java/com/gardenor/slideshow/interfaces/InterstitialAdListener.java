package com.gardenor.slideshow.interfaces;

/**
 * Told by the ad view of an interstitial page whether its ad came.
 */
public interface InterstitialAdListener {

    /** The ad is loaded and shown. */
    void onAdFetched();

    /** No ad could be loaded: the page has nothing to show. */
    void onAdError();
}
