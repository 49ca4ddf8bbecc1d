package com.gardenor.core.ads.easy.nativead

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Turns one native ad of type [N] into its view of type [V] for a format.
 */
abstract class EasyNativeAdWrapper<N, V : View>(
    protected val context: Context,
    val ad: N,
    protected val format: EasyNativeAdFormat,
    protected val adViewProviderFactory: EasyAdViewProviderFactory?
) {
    /** Builds the ad's view. */
    protected abstract fun createAdView(): V

    /** The ad's view, in the container the factory gives (if any). */
    fun getView(): View {
        val adView = createAdView()
        val container = adViewProviderFactory?.createAdContainer(context, format) ?: return adView
        container.addView(adView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return container
    }

    open fun destroy() {}
}
