/* Stand-in for the Google Mobile Ads SDK 20.x (play-services-ads, not served): only the members the project calls; every request answers no fill, except interstitials, which answer one plain placeholder ad. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.StandIn;

public abstract class InterstitialAd {
    private FullScreenContentCallback callback;
    private final String adUnitId;

    protected InterstitialAd(String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }
    public FullScreenContentCallback getFullScreenContentCallback() { return callback; }
    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }

    /** The placeholder is shown and dismissed at once: shown, then dismissed on the next main-thread turn. */
    public void show(Activity activity) {
        StandIn.record("shown:" + adUnitId);
        FullScreenContentCallback c = callback;
        if (c != null) c.onAdShowedFullScreenContent();
        StandIn.post(() -> { FullScreenContentCallback d = callback; if (d != null) d.onAdDismissedFullScreenContent(); });
    }

    /** Answers one plain placeholder interstitial. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        StandIn.record("inter:" + adUnitId);
        StandIn.post(() -> loadCallback.onAdLoaded(new InterstitialAd(adUnitId) {}));
    }
}
