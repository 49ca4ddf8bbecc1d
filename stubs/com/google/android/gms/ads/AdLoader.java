/* Stand-in for the Google Mobile Ads SDK 20.x (play-services-ads, not served): only the members the project calls; every request answers no fill, except interstitials, which answer one plain placeholder ad. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final AdListener listener;
    private final String adUnitId;
    private boolean loading;

    private AdLoader(Builder b) { this.listener = b.adListener; this.adUnitId = b.adUnitId; }

    public boolean isLoading() { return loading; }

    /** No native ad and no banner is served: the ad listener hears no fill. */
    public void loadAd(AdRequest request) {
        loading = true;
        StandIn.record("native:" + adUnitId);
        StandIn.post(() -> {
            loading = false;
            if (listener != null) listener.onAdFailedToLoad(LoadAdError.noFill());
        });
    }

    public static class Builder {
        private AdListener adListener;
        private final String adUnitId;
        public Builder(Context context, String adUnitId) { this.adUnitId = adUnitId; }
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) { return this; }
        public Builder forAdManagerAdView(OnAdManagerAdViewLoadedListener listener, AdSize... sizes) { return this; }
        public Builder withAdListener(AdListener listener) { this.adListener = listener; return this; }
        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }
        public AdLoader build() { return new AdLoader(this); }
    }
}
