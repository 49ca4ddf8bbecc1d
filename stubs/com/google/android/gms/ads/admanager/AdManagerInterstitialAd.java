/* Stand-in for the Google Mobile Ads SDK 20.x (play-services-ads, not served): only the members the project calls; every request answers no fill, except interstitials, which answer one plain placeholder ad. */
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.StandIn;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class AdManagerInterstitialAd extends InterstitialAd {
    protected AdManagerInterstitialAd(String adUnitId) { super(adUnitId); }

    /** Answers one plain placeholder interstitial. */
    public static void load(Context context, String adUnitId, AdManagerAdRequest request, AdManagerInterstitialAdLoadCallback loadCallback) {
        StandIn.record("inter:" + adUnitId);
        StandIn.post(() -> loadCallback.onAdLoaded(new AdManagerInterstitialAd(adUnitId) {}));
    }
}
