package com.gardenor.core.ads.easy.nativead

/**
 * Args of a native ad and the listener of its outcome.
 */
open class EasyAbstractNativeAdConfig<A, N>(
    val args: A,
    val listener: EasyNativeAdListener<N>? = null
)
