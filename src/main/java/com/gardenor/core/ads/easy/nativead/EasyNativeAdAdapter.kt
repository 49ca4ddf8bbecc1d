package com.gardenor.core.ads.easy.nativead

/**
 * Loads native ads of type [N] of one network from args of type [A].
 */
abstract class EasyNativeAdAdapter<N, A>(
    private val argsClass: Class<A>,
    private val nativeClass: Class<N>
) {
    abstract fun loadNativeAd(adArgs: A, listener: EasyNativeAdListener<N>?)

    /** True when [ad] is an ad of this network (native or banner). */
    abstract fun handlesAd(ad: Any?): Boolean

    abstract fun destroyAd(ad: N)

    /** True when [args] are args of this adapter. */
    open fun handlesArgs(args: Any?): Boolean = argsClass.isInstance(args)

    /** Releases an ad this adapter delivered. */
    open fun destroy(ad: Any?) {
        if (nativeClass.isInstance(ad)) {
            destroyAd(nativeClass.cast(ad))
        }
    }

    open fun onDestroy() {}
}
