package com.gardenor.core.ads.interfaces;

import android.view.View;

/**
 * Outcome of a banner load. The view is the banner view concerned (null in onNoBannerToLoad when
 * no view was tried).
 */
public interface EasyBannerListener {
    void onBannerLoaded(View bannerView);

    void onNoBannerToLoad(View bannerView);

    void onBannerError(View bannerView, Throwable error);

    void onBannerClicked(View bannerView);
}
