/*
 * Holds the ad unit and request builder of a DFP interstitial and builds both ways of loading it:
 * the listener-style adapter and the coroutine-style loader, each given these args.
 */
package com.gardenor.core.ads.google.dfp.models

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.gardenor.core.ads.google.dfp.EasyDfpInterstitialAdapter
import com.gardenor.core.ads.google.dfp.loaders.EasyDfpInterstitialLoader
import com.gardenor.core.ads.interfaces.EasyInterstitialArgs
import com.gardenor.core.ads.interstitial.adapters.EasyInterstitialBaseAdapter
import com.gardenor.core.ads.interstitial.loaders.EasyInterstitialLoader

/**
 * DFP interstitial: ad unit and request.
 */
class EasyDfpInterstitialArgs @JvmOverloads constructor(
    adUnitId: String,
    adRequestBuilder: AdManagerAdRequest.Builder = AdManagerAdRequest.Builder()
) : EasyDfpArgs(adUnitId, adRequestBuilder), EasyInterstitialArgs {

    /**
     * An interstitial has no banner sizes, so this list is always empty.
     */
    override fun getAdSizes(): List<AdSize> = emptyList()

    override fun createInterstitialAdapter(context: Context): EasyInterstitialBaseAdapter =
        EasyDfpInterstitialAdapter(context, this)

    /**
     * EasyInterstitials.showInterstitial calls this, then loads, shows and destroys what it
     * returns.
     */
    override fun createInterstitialContainer(context: Context): EasyInterstitialLoader<EasyDfpInterstitialArgs> =
        EasyDfpInterstitialLoader(context, this)
}
