/*
 * Banner adapter for AdMob AdViews: loadBanner fills in the unit id and size only where the view
 * lacks them, installs a listener that turns SDK callbacks into EasyBannerListener calls, then
 * requests an ad; closeBanner hides the view and onDestroy clears the listener before destroying
 * it.
 */
package com.gardenor.core.ads.google.admob.adapters;

import android.content.res.Configuration;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.gardenor.core.ads.google.admob.exceptions.EasyAdMobException;
import com.gardenor.core.ads.google.admob.models.EasyAdMobArgs;
import com.gardenor.core.ads.interfaces.EasyBannerAdapter;
import com.gardenor.core.ads.interfaces.EasyBannerArgs;
import com.gardenor.core.ads.interfaces.EasyBannerListener;

/**
 * Loads AdMob banners into {@link AdView}s: shown on load, hidden on no fill.
 */
public final class EasyAdMobBannerAdapter implements EasyBannerAdapter<AdView, EasyAdMobArgs> {

    /**
     * The constructor is private, so this shared instance is the only one.
     */
    public static final EasyAdMobBannerAdapter INSTANCE = new EasyAdMobBannerAdapter();

    private EasyAdMobBannerAdapter() {
    }

    @Override
    public boolean handlesBanner(View view) {
        return view instanceof AdView;
    }

    @Override
    public boolean handlesArgs(EasyBannerArgs args) {
        return args instanceof EasyAdMobArgs;
    }

    @Override
    public void loadBanner(AdView view, EasyAdMobArgs args, EasyBannerListener listener) {
        // Values already on the view, such as those from its layout, win over the args, because
        // the SDK lets each be set only once per view.
        if (view.getAdUnitId() == null) view.setAdUnitId(args.getUnitId());
        if (view.getAdSize() == null) view.setAdSize(args.getAdSize());
        view.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The view becomes visible only after a fill, which undoes an earlier closeBanner.
                view.setVisibility(View.VISIBLE);
                if (listener != null) listener.onBannerLoaded(view);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // With no listener a failure is dropped and the view keeps its visibility; a no
                // fill skips onBannerError, but every failure ends with onNoBannerToLoad.
                if (listener == null) return;
                if (error.getCode() != AdRequest.ERROR_CODE_NO_FILL) {
                    listener.onBannerError(view, new EasyAdMobException(error));
                }
                listener.onNoBannerToLoad(view);
            }

            @Override
            public void onAdClicked() {
                if (listener != null) listener.onBannerClicked(view);
            }
        });
        view.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void closeBanner(AdView view) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onConfigurationChanged(AdView view, Configuration newConfig) {
    }

    @Override
    public void onDestroy(AdView view) {
        view.setAdListener(null);
        view.destroy();
    }
}
