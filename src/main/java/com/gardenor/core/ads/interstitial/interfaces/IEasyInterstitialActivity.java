package com.gardenor.core.ads.interstitial.interfaces;

import androidx.lifecycle.Lifecycle;

/**
 * An activity that shows an interstitial (the splash). The interstitial is loaded and shown with
 * {@link com.gardenor.core.ads.interstitial.EasyInterstitials#showInterstitial}, which stops when
 * this lifecycle is destroyed.
 */
public interface IEasyInterstitialActivity {
    Lifecycle getLifecycle();
}
