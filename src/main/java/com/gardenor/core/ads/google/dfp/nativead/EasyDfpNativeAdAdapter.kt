/*
 * Loads Ad Manager native ads, and banner ads of given sizes from the same request when asked, and
 * reports the outcome to a listener for that request. Each call stores its listener in a shared
 * map under a fresh UUID. Whichever SDK callback fires first notifies that listener and removes
 * the key, so later callbacks for that request find nothing. The request is built in a background
 * coroutine and loaded on the main thread.
 */
package com.gardenor.core.ads.google.dfp.nativead

import android.content.Context
import androidx.collection.ArrayMap
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.gardenor.core.ads.easy.nativead.EasyNativeAdAdapter
import com.gardenor.core.ads.easy.nativead.EasyNativeAdListener
import com.gardenor.core.ads.google.dfp.adapters.EasyAdRequestAdapter
import com.gardenor.core.ads.google.dfp.adapters.EasyDfpBannerAdapter
import com.gardenor.core.ads.google.dfp.exceptions.EasyDfpException
import com.gardenor.core.ads.google.dfp.models.EasyDfpArgs
import com.gardenor.core.ads.google.dfp.models.EasyDfpNativeArgs
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.prebid.mobile.addendum.AdViewUtils
import org.prebid.mobile.addendum.PbFindSizeError

class EasyDfpNativeAdAdapter(private val context: Context) : EasyNativeAdAdapter<NativeAd, EasyDfpArgs>(EasyDfpArgs::class.java, NativeAd::class.java) {

    /**
     * Entries may be null, and then callbacks for that request are silently dropped.
     */
    private val listeners = ArrayMap<UUID, EasyNativeAdListener<NativeAd>?>()

    override fun loadNativeAd(adArgs: EasyDfpArgs, listener: EasyNativeAdListener<NativeAd>?) {
        val uuid = UUID.randomUUID().also { listeners[it] = listener }
        val adLoader = AdLoader.Builder(context, adArgs.adUnitId).apply {
            forNativeAd(NativeAd.OnNativeAdLoadedListener { nativeAd ->
                listeners[uuid]?.onNativeAdLoaded(nativeAd)
                listeners.remove(uuid)
            })
            // Banners are only requested when the args are EasyDfpNativeArgs, requestBanners() is
            // true and bannerAdSizes is non-null. Otherwise the loader delivers native ads only.
            if (adArgs is EasyDfpNativeArgs) {
                if (adArgs.requestBanners()) {
                    adArgs.bannerAdSizes?.let { adSizes ->
                        forAdManagerAdView({ adManagerAdView ->
                            if (adArgs.prebidAdapter == null) {
                                EasyDfpBannerAdapter.adaptDirectBannerWidth(adManagerAdView)
                            } else {
                                AdViewUtils.findPrebidCreativeSize(adManagerAdView, object : AdViewUtils.PbFindSizeListener {
                                    override fun success(width: Int, height: Int) {
                                        adManagerAdView.setAdSizes(AdSize(width, height))
                                    }

                                    override fun failure(error: PbFindSizeError) {
                                        EasyDfpBannerAdapter.adaptDirectBannerWidth(adManagerAdView)
                                    }
                                })
                            }
                            // A banner result ends the request just as a native one does. Because
                            // the key is removed, only the first of onNativeAdLoaded,
                            // onBannerAdLoaded or onNativeAdFailed reaches the listener.
                            listeners[uuid]?.onBannerAdLoaded(adManagerAdView)
                            listeners.remove(uuid)
                        }, *adSizes)
                    }
                }
            }
            withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    listeners[uuid]?.onNativeAdFailed("Dfp", EasyDfpException(error))
                    listeners.remove(uuid)
                }
            })
        }.build()
        // GlobalScope builds the request on Dispatchers.Default, outside any lifecycle. The loadAd
        // call is then moved back to the main thread, and it runs at once if the code is already
        // there.
        GlobalScope.launch {
            val publisherAdRequest = EasyAdRequestAdapter.completeRequest(adArgs).build()
            withContext(Dispatchers.Main.immediate) {
                loadNativeAd(adLoader, publisherAdRequest)
            }
        }
    }

    fun loadNativeAd(adLoader: AdLoader, publisherAdRequest: AdManagerAdRequest) {
        adLoader.loadAd(publisherAdRequest)
    }

    /**
     * Both result types this adapter produces are claimed, so destroy also receives banner views.
     */
    override fun handlesAd(ad: Any?) = ad is NativeAd || ad is AdManagerAdView

    override fun destroy(ad: Any?) {
        when (ad) {
            is AdManagerAdView -> ad.destroy()
            else -> super.destroy(ad)
        }
    }

    override fun destroyAd(ad: NativeAd) {
        ad.destroy()
    }

    override fun onDestroy() {
        // Clearing the map turns callbacks for still-pending requests into no-ops, since every
        // lookup then returns null.
        listeners.clear()
    }
}
