/* Stand-in for the Smart AdServer display SDK 7.x (not served): only the members the project calls; every request answers no ad. */
package com.smartadserver.android.library.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.smartadserver.android.library.exception.SASNoAdToDeliverException;
import com.smartadserver.android.library.model.SASAdPlacement;
import com.smartadserver.android.library.model.SASNativeAdElement;

public class SASNativeAdManager {
    public interface NativeAdResponseHandler {
        void onNativeAdLoaded(SASNativeAdElement element);
        void onNativeAdFailedToLoad(Exception e);
    }

    private NativeAdResponseHandler handler;

    public SASNativeAdManager(Context context, SASAdPlacement placement) {}

    public void setNativeAdResponseHandler(NativeAdResponseHandler handler) { this.handler = handler; }

    /** No ad is served: the handler hears SASNoAdToDeliverException. */
    public void requestNativeAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (handler != null) handler.onNativeAdFailedToLoad(new SASNoAdToDeliverException("No ad to deliver"));
        });
    }

    public void onDestroy() { handler = null; }
}
