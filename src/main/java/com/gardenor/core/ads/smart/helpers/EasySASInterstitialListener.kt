/*
 * Adapts the Smart interstitial listener interface with six empty callbacks, so a subclass handles
 * any subset of the load, show, click and dismiss events.
 */
package com.gardenor.core.ads.smart.helpers

import com.smartadserver.android.library.model.SASAdElement
import com.smartadserver.android.library.ui.SASInterstitialManager

/**
 * Smart interstitial listener with empty callbacks: override only the ones needed.
 */
open class EasySASInterstitialListener : SASInterstitialManager.InterstitialListener {
    override fun onInterstitialAdLoaded(interstitialManager: SASInterstitialManager, adElement: SASAdElement?) {}
    /**
     * The exception may be null here, as may the ad element on load, so an override must check
     * before using either.
     */
    override fun onInterstitialAdFailedToLoad(interstitialManager: SASInterstitialManager, e: Exception?) {}
    override fun onInterstitialAdShown(interstitialManager: SASInterstitialManager) {}
    override fun onInterstitialAdFailedToShow(interstitialManager: SASInterstitialManager, e: Exception?) {}
    override fun onInterstitialAdClicked(interstitialManager: SASInterstitialManager) {}
    override fun onInterstitialAdDismissed(interstitialManager: SASInterstitialManager) {}
}
