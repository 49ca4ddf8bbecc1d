/*
 * Holds an ordered list of non-null ad argument objects and implements the banner, interstitial
 * and native argument interfaces itself, so one instance can be passed wherever any of them is
 * expected. The typed views filter that list lazily. The interstitial factories hand this whole
 * object to the mediation adapter and loader.
 */
package com.gardenor.core.ads.mediation.models

import android.content.Context
import com.gardenor.core.ads.interfaces.EasyAdArgs
import com.gardenor.core.ads.interfaces.EasyBannerArgs
import com.gardenor.core.ads.interfaces.EasyInterstitialArgs
import com.gardenor.core.ads.interfaces.EasyNativeArgs
import com.gardenor.core.ads.interstitial.adapters.EasyInterstitialBaseAdapter
import com.gardenor.core.ads.interstitial.loaders.EasyInterstitialLoader
import com.gardenor.core.ads.mediation.adapters.EasyMediationInterstitialAdapter
import com.gardenor.core.ads.mediation.loaders.EasyMediationInterstitialLoader

open class EasyMediationArgs(vararg args: EasyAdArgs?): Iterable<EasyAdArgs>,
    EasyBannerArgs,
    EasyInterstitialArgs,
    EasyNativeArgs
{
    // Nulls are dropped here, so EasyMediationArgs(a, null, b) stores [a, b] and position 1 is b.
    private val argsList = args.filterNotNullTo(mutableListOf())

    // Positions index the list after nulls are removed; an index out of range throws, and so does
    // the cast when the element is another args type.
    fun getBannerArgsAt(position: Int) = argsList[position] as EasyBannerArgs
    fun getInterstitialArgsAt(position: Int) = argsList[position] as EasyInterstitialArgs
    fun getNativeArgsAt(position: Int) = argsList[position] as EasyNativeArgs
    override fun iterator() = argsList.asSequence().filterIsInstance<EasyAdArgs>().iterator()
    // The sequence reads argsList each time it is iterated, so later addArgs calls show up in an
    // iterable returned earlier.
    fun bannerArgs() = argsList.asSequence().filterIsInstance<EasyBannerArgs>().asIterable()
    fun interstitalArgs() = argsList.asSequence().filterIsInstance<EasyInterstitialArgs>().asIterable()
    fun nativeArgs() = argsList.asSequence().filterIsInstance<EasyNativeArgs>().asIterable()
    fun addArgs(args: EasyAdArgs?) { args?.let(argsList::add) }

    override fun createInterstitialAdapter(context: Context): EasyInterstitialBaseAdapter = EasyMediationInterstitialAdapter(context, this)
    override fun createInterstitialContainer(context: Context): EasyInterstitialLoader<EasyMediationArgs>? {
        return EasyMediationInterstitialLoader(context, this)
    }

    override fun toString(): String = "EasyMediationArgs(argsList=$argsList)"

}
