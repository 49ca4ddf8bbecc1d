package com.gardenor.core.ads.interstitial.adapters

import android.content.Context
import com.gardenor.core.ads.interstitial.interfaces.EasyInterstitialListener

/**
 * Listener-style interstitial: loads, then shows right away when the listener allows it.
 */
abstract class EasyInterstitialBaseAdapter(protected val context: Context) {
    abstract fun loadInterstitial(context: Context, listener: EasyInterstitialListener?)

    /** Called once the interstitial has been shown. */
    open fun onInterstitialLoaded() {}

    open fun onDestroy() {}
}
