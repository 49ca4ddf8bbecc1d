/* Stand-in for the Google Mobile Ads SDK 20.x (play-services-ads, not served): only the members the project calls; every request answers no fill, except interstitials, which answer one plain placeholder ad. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}
    public void onAdFailedToLoad(LoadAdError error) {}
    public void onAdClicked() {}
    public void onAdClosed() {}
    public void onAdImpression() {}
}
