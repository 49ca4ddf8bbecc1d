/*
 * AdMob unit args used for both banners and interstitials: the unit id and banner size, a smart
 * banner by default, are read by EasyAdMobBannerAdapter, while interstitials go through the loader
 * these args create.
 */
package com.gardenor.core.ads.google.admob.models

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.gardenor.core.ads.google.admob.loaders.EasyAdMobInterstitialLoader
import com.gardenor.core.ads.interfaces.EasyBannerArgs
import com.gardenor.core.ads.interfaces.EasyInterstitialArgs
import com.gardenor.core.ads.interstitial.adapters.EasyInterstitialBaseAdapter
import com.gardenor.core.ads.interstitial.loaders.EasyInterstitialLoader

/**
 * AdMob ad unit, for a banner or an interstitial.
 */
open class EasyAdMobArgs @JvmOverloads constructor(
    val unitId: String,
    val adSize: AdSize = AdSize.SMART_BANNER
) : EasyBannerArgs, EasyInterstitialArgs {

    /** AdMob interstitials are shown through the loader only. */
    override fun createInterstitialAdapter(context: Context): EasyInterstitialBaseAdapter? = null

    /**
     * Each call builds a new loader bound to these args.
     */
    override fun createInterstitialContainer(context: Context): EasyInterstitialLoader<EasyAdMobArgs> =
        EasyAdMobInterstitialLoader(context, this)

    /**
     * Only the unit id is printed, not the size.
     */
    override fun toString(): String = "${javaClass.simpleName}(unitId=$unitId)"
}
