/*
 * Wraps the callback-based banner and native-ad loaders in flows: each collection starts the load
 * with a listener that forwards every callback into the flow's producer scope.
 */
package com.gardenor.core.ads.util

import com.gardenor.core.ads.easy.nativead.EasyNativeAdAdapter
import com.gardenor.core.ads.interfaces.EasyBannerArgs
import com.gardenor.core.ads.views.EasyBannerContainer
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Coroutine binding of the method [loadBanner][EasyBannerContainer.loadBanners]
 */
fun EasyBannerContainer.loadBanners(vararg args: EasyBannerArgs): Flow<BannerEvent> =
    callbackFlow {
        loadBanners(
            LoadBannersListener(this), *args
        )
        // Keeps the flow open for later callbacks until the collector cancels or the channel
        // closes.
        awaitClose()
    }

/**
 * Coroutine binding of the method [loadNativeAd][EasyNativeAdAdapter.loadNativeAd]
 */
fun <T, U> EasyNativeAdAdapter<T, U>.loadNativeAd(args: U): Flow<NativeEvent<T>> =
    callbackFlow {
        loadNativeAd(
            args,
            NativeAdCallbackListener(this)
        )
        awaitClose()
    }
