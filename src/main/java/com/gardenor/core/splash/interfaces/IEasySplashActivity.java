/*
 * Contract for a splash activity that also runs interstitials, exposes its lifecycle, reports its
 * step count and advances to the next screen.
 */
package com.gardenor.core.splash.interfaces;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.gardenor.core.ads.interstitial.interfaces.IEasyInterstitialActivity;

public interface IEasySplashActivity extends IEasyInterstitialActivity, LifecycleOwner {
    int getNbSplashSteps();

    void goToNext(boolean checkOnGoing, boolean needFinish);

    @Override
    Lifecycle getLifecycle();
}
