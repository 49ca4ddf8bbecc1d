/* Stand-in for the Google Mobile Ads SDK 20.x (play-services-ads, not served): only the members the project calls; every request answers no fill, except interstitials, which answer one plain placeholder ad. */
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

public final class AdManagerAdView extends BaseAdView {
    private AdSize[] adSizes = new AdSize[0];

    public AdManagerAdView(Context context) { super(context); }

    public AdSize getAdSize() { return adSizes.length > 0 ? adSizes[0] : null; }
    public AdSize[] getAdSizes() { return adSizes.clone(); }
    public void setAdSizes(AdSize... adSizes) { this.adSizes = adSizes == null ? new AdSize[0] : adSizes.clone(); }
}
