package com.gardenor.core.ads.interstitial.interfaces

/**
 * Listener of an interstitial adapter. canShowInterstitial is asked once the ad is loaded: only
 * true lets it show (the host applies its capping there).
 */
interface EasyInterstitialListener {
    fun canShowInterstitial(): Boolean
    fun onInterstitialLoaded()
    fun onInterstitialClosed()
    fun onInterstitialFailed(exception: Exception)
    fun onNoInterstitialToLoad()
}
