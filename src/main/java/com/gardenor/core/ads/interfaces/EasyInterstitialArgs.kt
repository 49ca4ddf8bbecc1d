package com.gardenor.core.ads.interfaces

import android.content.Context
import com.gardenor.core.ads.interstitial.adapters.EasyInterstitialBaseAdapter
import com.gardenor.core.ads.interstitial.loaders.EasyInterstitialLoader

/**
 * Arguments of an interstitial. Each network's args create the adapter (listener style) or the
 * loader (coroutine style) that loads and shows their interstitial; null when the network has none.
 */
interface EasyInterstitialArgs : EasyAdArgs {
    fun createInterstitialAdapter(context: Context): EasyInterstitialBaseAdapter?
    fun createInterstitialContainer(context: Context): EasyInterstitialLoader<*>?
}
