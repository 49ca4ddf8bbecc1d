/* Stand-in for the Smart AdServer display SDK 7.x (not served): only the members the project calls; every request answers no ad. */
package com.smartadserver.android.library.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.smartadserver.android.library.exception.SASNoAdToDeliverException;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.model.SASAdPlacement;

public class SASBannerView extends SASAdView {
    public interface BannerListener {
        void onBannerAdLoaded(SASBannerView bannerView, SASAdElement adElement);
        void onBannerAdFailedToLoad(SASBannerView bannerView, Exception e);
        void onBannerAdClicked(SASBannerView bannerView);
    }

    private BannerListener bannerListener;

    public SASBannerView(Context context) { super(context); }
    public SASBannerView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setBannerListener(BannerListener listener) { this.bannerListener = listener; }

    /** No ad is served: the listener hears SASNoAdToDeliverException. */
    public void loadAd(SASAdPlacement placement) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (bannerListener != null) bannerListener.onBannerAdFailedToLoad(this, new SASNoAdToDeliverException("No ad to deliver"));
        });
    }

    @Override public void onDestroy() { bannerListener = null; super.onDestroy(); }
}
