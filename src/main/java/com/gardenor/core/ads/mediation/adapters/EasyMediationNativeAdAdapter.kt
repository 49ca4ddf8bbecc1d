/*
 * Fetches one native ad or banner by walking the mediation args' native entries in order, through
 * a step listener built for each index. DFP entries go to a shared DFP adapter, Smart and AdMob
 * entries are requested here, and any other type is skipped. A no-fill, reported as
 * onNoNativeToLoad, moves to the next index, and the caller hears onNoNativeToLoad only after the
 * last. The destroyed flag is set by onDestroy and cleared by each new load. It stops the walk and
 * makes late results be destroyed instead of delivered.
 */
package com.gardenor.core.ads.mediation.adapters

import android.content.Context
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.gardenor.core.ads.easy.nativead.EasyNativeAdAdapter
import com.gardenor.core.ads.easy.nativead.EasyNativeAdListener
import com.gardenor.core.ads.google.admob.exceptions.EasyAdMobException
import com.gardenor.core.ads.google.admob.models.EasyAdMobNativeArgs
import com.gardenor.core.ads.google.dfp.adapters.EasyDfpNativeAdAdapter
import com.gardenor.core.ads.google.dfp.models.EasyDfpNativeArgs
import com.gardenor.core.ads.interfaces.EasyNativeArgs
import com.gardenor.core.ads.mediation.models.EasyMediationArgs
import com.gardenor.core.ads.smart.models.EasySmartArgs
import com.smartadserver.android.library.model.SASNativeAdElement
import com.smartadserver.android.library.ui.SASNativeAdManager

/**
 * Loads a native ad from the native args of an [EasyMediationArgs], in their order: when one
 * network has no ad, the next one is asked; the listener hears onNoNativeToLoad after the last.
 */
class EasyMediationNativeAdAdapter(context: Context) :
    EasyNativeAdAdapter<Any, EasyMediationArgs>(EasyMediationArgs::class.java, Any::class.java) {

    /**
     * Only the application context is kept, so SDK objects built later are not given an activity.
     */
    private val appContext = context.applicationContext
    private val dfpAdapter by lazy { EasyDfpNativeAdAdapter(appContext) }
    /**
     * Smart managers still waiting for an answer, kept so onDestroy can destroy them.
     */
    private val smartManagers = mutableListOf<SASNativeAdManager>()
    private var destroyed = false

    override fun loadNativeAd(adArgs: EasyMediationArgs, listener: EasyNativeAdListener<Any>?) {
        destroyed = false
        // Clearing the flag lets an adapter that was destroyed load again.
        loadAt(adArgs.nativeArgs().toList(), 0, listener)
    }

    private fun loadAt(args: List<EasyNativeArgs>, index: Int, listener: EasyNativeAdListener<Any>?) {
        // A step that arrives after onDestroy ends the walk without telling the caller.
        if (destroyed) return
        if (index >= args.size) {
            listener?.onNoNativeToLoad()
            return
        }
        val next = { loadAt(args, index + 1, listener) }
        val step = object : EasyNativeAdListener<Any> {
            override fun onNativeAdLoaded(ad: Any?) {
                // An ad that arrives after onDestroy is destroyed here rather than handed to a
                // caller that no longer wants it.
                if (!destroyed) listener?.onNativeAdLoaded(ad) else destroy(ad)
            }

            override fun onBannerAdLoaded(bannerAd: View) {
                if (!destroyed) listener?.onBannerAdLoaded(bannerAd) else destroy(bannerAd)
            }

            override fun onNativeAdFailed(adType: String, e: Exception?) {
                if (!destroyed) listener?.onNativeAdFailed(adType, e)
            }

            override fun onNoNativeToLoad() = next()
        }
        // Unknown arg types are skipped by moving straight to the next index.
        when (val current = args[index]) {
            is EasyDfpNativeArgs -> dfpAdapter.loadNativeAd(current, step)
            is EasySmartArgs -> loadSmart(current, step)
            is EasyAdMobNativeArgs -> loadAdMob(current, step)
            else -> next()
        }
    }

    private fun loadSmart(args: EasySmartArgs, listener: EasyNativeAdListener<Any>) {
        // Smart args without their required data count as no ad, so the walk moves on.
        if (!args.isRequiredDataSet) {
            listener.onNoNativeToLoad()
            return
        }
        val manager = SASNativeAdManager(appContext, args.toSASAdPlacement())
        smartManagers += manager
        manager.setNativeAdResponseHandler(object : SASNativeAdManager.NativeAdResponseHandler {
            override fun onNativeAdLoaded(element: SASNativeAdElement) {
                // Removed in either answer, so the list holds only pending requests.
                smartManagers -= manager
                listener.onNativeAdLoaded(element)
            }

            override fun onNativeAdFailedToLoad(e: Exception) {
                smartManagers -= manager
                listener.onNativeAdFailed("Smart", e)
                // A Smart failure is reported and then also treated as no ad, so the next network
                // is tried.
                listener.onNoNativeToLoad()
            }
        })
        manager.requestNativeAd()
    }

    private fun loadAdMob(args: EasyAdMobNativeArgs, listener: EasyNativeAdListener<Any>) {
        AdLoader.Builder(appContext, args.unitId)
            .forNativeAd { ad -> listener.onNativeAdLoaded(ad) }
            .withNativeAdOptions(NativeAdOptions.Builder().setMediaAspectRatio(args.mediaAspectRatio).build())
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    // A no-fill is not an error and only moves on; any other code is reported
                    // first. Example: an error with another code gives onNativeAdFailed("AdMob",
                    // ...), then onNoNativeToLoad.
                    if (error.code != AdRequest.ERROR_CODE_NO_FILL) {
                        listener.onNativeAdFailed("AdMob", EasyAdMobException(error))
                    }
                    listener.onNoNativeToLoad()
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    override fun handlesAd(ad: Any?) = ad is NativeAd || ad is AdManagerAdView || ad is SASNativeAdElement

    override fun destroy(ad: Any?) {
        // Only Google native ads and ad views are destroyed here; any other object is left as it
        // is.
        when (ad) {
            is NativeAd -> ad.destroy()
            is AdManagerAdView -> ad.destroy()
        }
    }

    override fun destroyAd(ad: Any) = destroy(ad)

    override fun onDestroy() {
        destroyed = true
        // Pending Smart requests are destroyed and forgotten. Touching the lazy DFP adapter below
        // creates it if no DFP entry was ever loaded.
        smartManagers.forEach { it.onDestroy() }
        smartManagers.clear()
        dfpAdapter.onDestroy()
    }
}
