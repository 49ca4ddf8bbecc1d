/* Stand-in for the Google Mobile Ads SDK 20.x (play-services-ads, not served): only the members the project calls; every request answers no fill, except interstitials, which answer one plain placeholder ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;

    protected BaseAdView(Context context) { super(context); }

    public String getAdUnitId() { return adUnitId; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public AdListener getAdListener() { return adListener; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    /** No ad is served: the listener hears no fill. */
    public void loadAd(AdRequest request) {
        StandIn.record("banner:" + adUnitId);
        StandIn.post(() -> { if (adListener != null) adListener.onAdFailedToLoad(LoadAdError.noFill()); });
    }

    public void pause() {}
    public void resume() {}
    public void destroy() { adListener = null; removeAllViews(); }
}
