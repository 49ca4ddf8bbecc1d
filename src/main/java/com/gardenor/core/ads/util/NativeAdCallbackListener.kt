/*
 * Maps native-ad listener callbacks to NativeEvent values and sends them into the producer scope
 * of the loadNativeAd flow, one event per callback.
 */
package com.gardenor.core.ads.util

import android.view.View
import com.gardenor.core.ads.easy.nativead.EasyNativeAdListener
import com.gardenor.util.coroutines.offerCatching
import kotlinx.coroutines.channels.ProducerScope

internal class NativeAdCallbackListener<T>(
    private val scope: ProducerScope<NativeEvent<T>>
) : EasyNativeAdListener<T> {
    /**
     * The untyped ad is cast to T without a check, so because of erasure a wrong type fails only
     * where a collector reads Load.ad.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onNativeAdLoaded(ad: Any?) {
        scope.offerCatching(
            NativeEvent.Load(ad as T)
        )
    }

    override fun onBannerAdLoaded(bannerAd: View) {
        scope.offerCatching(
            NativeEvent.BannerLoad(bannerAd)
        )
    }

    override fun onNativeAdFailed(adType: String, e: Exception?) {
        scope.offerCatching(
            NativeEvent.Error(adType, e)
        )
    }

    override fun onNoNativeToLoad() {
        scope.offerCatching(
            NativeEvent.NoNative()
        )
    }
}
