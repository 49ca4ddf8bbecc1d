/*
 * Loads Google Ad Manager native ads, and optionally banner views from the same loader, and hands
 * each result to the caller's listener. Each load call stores its listener under a fresh random
 * key. The loader callbacks look that listener up, deliver the ad or destroy it if no listener is
 * found, and then remove the key. When banners are requested with non-negative sizes, the request
 * is completed in a coroutine and loaded on the main dispatcher; otherwise it is built and loaded
 * at once.
 */
package com.gardenor.core.ads.google.dfp.adapters

import android.content.Context
import androidx.collection.ArrayMap
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener
import com.google.android.gms.ads.nativead.NativeAd
import com.gardenor.core.ads.easy.nativead.EasyNativeAdAdapter
import com.gardenor.core.ads.easy.nativead.EasyNativeAdListener
import com.gardenor.core.ads.google.dfp.exceptions.EasyDfpException
import com.gardenor.core.ads.google.dfp.models.EasyDfpNativeArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.prebid.mobile.addendum.AdViewUtils
import org.prebid.mobile.addendum.PbFindSizeError
import java.util.UUID

class EasyDfpNativeAdAdapter(context: Context) : EasyNativeAdAdapter<NativeAd, EasyDfpNativeArgs>(
    EasyDfpNativeArgs::class.java, NativeAd::class.java
) {
    /**
     * Each load call has its own UUID key, so concurrent loads never share a listener; a null
     * listener or a missing key makes the callbacks destroy what arrives.
     */
    private val listeners = ArrayMap<UUID, EasyNativeAdListener<NativeAd>?>()
    private val appContext = context.applicationContext

    override fun loadNativeAd(adArgs: EasyDfpNativeArgs, listener: EasyNativeAdListener<NativeAd>?) {
        val uuid = UUID.randomUUID()
        listeners[uuid] = listener

        val builder = AdLoader.Builder(appContext, adArgs.adUnitId)
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    when (adError.code) {
                        // A no-fill result is not reported as a failure, but every failure still
                        // calls onNoNativeToLoad.
                        AdRequest.ERROR_CODE_NO_FILL -> {
                        }
                        else -> listeners[uuid]?.onNativeAdFailed("DFP", EasyDfpException(adError))
                    }
                    listeners[uuid]?.onNoNativeToLoad()
                    // Removing the key means any later callback for this load finds no listener.
                    listeners.remove(uuid)
                }
            })
            .withNativeAdOptions(adArgs.nativeAdOptions)
            .forNativeAd(
                object : NativeAd.OnNativeAdLoadedListener {
                    override fun onNativeAdLoaded(ad: NativeAd) {
                        // When no listener is found, the loaded ad is destroyed here instead of
                        // being delivered.
                        listeners[uuid]?.onNativeAdLoaded(ad) ?: ad.destroy()
                        listeners.remove(uuid)
                    }
                }
            )
        // Banner views are requested only when requestBanners() is true and sizes exist; those
        // sizes become the accepted banner formats.
        if (adArgs.requestBanners() && adArgs.bannerAdSizes != null) {
            builder.forAdManagerAdView(
                object : OnAdManagerAdViewLoadedListener {
                    override fun onAdManagerAdViewLoaded(view: AdManagerAdView) {
                        // Without a prebid adapter the view width is adapted directly. With one,
                        // the creative size is looked up and applied, and the same width
                        // adaptation is the fallback on failure.
                        if (adArgs.prebidAdapter == null) {
                            EasyDfpBannerAdapter.adaptDirectBannerWidth(view)
                        } else {
                            AdViewUtils.findPrebidCreativeSize(
                                view,
                                object : AdViewUtils.PbFindSizeListener {
                                    override fun success(width: Int, height: Int) {
                                        view.setAdSizes(AdSize(width, height))
                                    }

                                    override fun failure(error: PbFindSizeError) {
                                        EasyDfpBannerAdapter.adaptDirectBannerWidth(view)
                                    }
                                })
                        }
                        listeners[uuid]?.onBannerAdLoaded(view) ?: view.destroy()
                        listeners.remove(uuid)
                    }
                },
                *adArgs.bannerAdSizes.orEmpty()
            )
        }

        val adLoader = builder.build()

        // For example, sizes of [(320, 50)] with requestBanners() true take the coroutine path. A
        // null or empty list, or one with only negative sizes, loads the plain builder's request.
        if (adArgs.bannerAdSizes.orEmpty()
                .any { it.width >= 0 && it.height >= 0 } && adArgs.requestBanners()
        ) {
            GlobalScope.launch {
                val request = EasyAdRequestAdapter.completeRequest(adArgs).build()
                // loadAd runs on the main dispatcher, without a re-dispatch if the coroutine is
                // already on it.
                withContext(Dispatchers.Main.immediate) {
                    adLoader.loadAd(request)
                }
            }
        } else {
            adLoader.loadAd(adArgs.adRequestBuilder.build())
        }
    }

    override fun handlesAd(ad: Any?): Boolean {
        // Both types are accepted because loadNativeAd can deliver either one.
        return ad is NativeAd || ad is AdManagerAdView
    }

    override fun destroy(ad: Any?) {
        // Banner views are destroyed directly, and every other value goes to the base class.
        when (ad) {
            is AdManagerAdView -> ad.destroy()
            else -> super.destroy(ad)
        }
    }

    override fun destroyAd(ad: NativeAd) {
        ad.destroy()
    }

    /**
     * Clearing the map makes an ad that arrives later be destroyed instead of delivered.
     */
    override fun onDestroy() {
        listeners.clear()
    }
}
