/* Stand-in for the Smart AdServer display SDK 7.x (not served): only the members the project calls; every request answers no ad. */
package com.smartadserver.android.library.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.smartadserver.android.library.exception.SASNoAdToDeliverException;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.model.SASAdPlacement;
import com.smartadserver.android.library.model.SASAdStatus;

/**
 * Unlike the SDK, which fetches and displays ads, this stub contacts no server: loadAd goes
 * LOADING and then, on the main looper, NOT_AVAILABLE with a failure; show always fails to show;
 * and the Context is ignored.
 */
public class SASInterstitialManager {
    public interface InterstitialListener {
        void onInterstitialAdLoaded(SASInterstitialManager manager, SASAdElement adElement);
        void onInterstitialAdFailedToLoad(SASInterstitialManager manager, Exception e);
        void onInterstitialAdShown(SASInterstitialManager manager);
        void onInterstitialAdFailedToShow(SASInterstitialManager manager, Exception e);
        void onInterstitialAdClicked(SASInterstitialManager manager);
        void onInterstitialAdDismissed(SASInterstitialManager manager);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final SASAdPlacement placement;
    private InterstitialListener listener;
    private SASAdStatus status = SASAdStatus.NOT_AVAILABLE;

    public SASInterstitialManager(Context context, SASAdPlacement placement) { this.placement = placement; }

    public SASAdPlacement getAdPlacement() { return placement; }
    public void setInterstitialListener(InterstitialListener listener) { this.listener = listener; }
    public SASAdStatus getAdStatus() { return status; }

    /** No ad is served: the listener hears SASNoAdToDeliverException. */
    public void loadAd() {
        status = SASAdStatus.LOADING;
        main.post(() -> {
            status = SASAdStatus.NOT_AVAILABLE;
            if (listener != null) listener.onInterstitialAdFailedToLoad(this, new SASNoAdToDeliverException("No ad to deliver"));
        });
    }

    public void show() {
        main.post(() -> {
            if (listener != null) listener.onInterstitialAdFailedToShow(this, new IllegalStateException("No ad loaded"));
        });
    }

    public void reset() { status = SASAdStatus.NOT_AVAILABLE; }
    public void onDestroy() { listener = null; status = SASAdStatus.NOT_AVAILABLE; }
}
