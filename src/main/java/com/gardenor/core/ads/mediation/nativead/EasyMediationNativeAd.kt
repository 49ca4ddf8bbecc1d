/*
 * Shows a native ad that may come from either Google or Smart. The config is taken from the
 * smartAndMediation slot, and targeting is pushed into the Smart entries of its args. Each loaded
 * ad object is wrapped according to its runtime class and the requested format, and the wrapper
 * chosen decides which layout is used. Ads of any other class get no wrapper.
 */
package com.gardenor.core.ads.mediation.nativead

import android.content.Context
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.smartadserver.android.library.model.SASNativeAdElement
import com.gardenor.core.ads.easy.nativead.EasyAbstractNativeAd
import com.gardenor.core.ads.easy.nativead.EasyNativeAd
import com.gardenor.core.ads.easy.nativead.EasyNativeAdFormat
import com.gardenor.core.ads.easy.nativead.EasyNativeAdWrapper
import com.gardenor.core.ads.google.nativeadwrappers.EasyGoogleNativeAdHolder
import com.gardenor.core.ads.google.nativeadwrappers.EasyInterArticleGoogleNativeAdWrapper
import com.gardenor.core.ads.google.nativeadwrappers.EasyRectangleGoogleNativeAdWrapper
import com.gardenor.core.ads.google.nativeadwrappers.EasySquareInsideGoogleNativeAdWrapper
import com.gardenor.core.ads.mediation.adapters.EasyMediationNativeAdAdapter
import com.gardenor.core.ads.mediation.models.EasyMediationArgs
import com.gardenor.core.ads.smart.models.EasySmartArgs
import com.gardenor.core.ads.smart.nativeadwrappers.EasyInterArticleSmartAdNativeWrapper
import com.gardenor.core.ads.smart.nativeadwrappers.EasyRectangleSmartAdNativeWrapper
import com.gardenor.core.ads.smart.nativeadwrappers.EasySquareInsideSmartAdNativeWrapper

class EasyMediationNativeAd(context: Context, container: FrameLayout) :
    EasyAbstractNativeAd<EasyMediationArgs, Any, EasyMediationNativeAdAdapter, EasyMediationNativeAdConfig>(
        context,
        container
    )
{
    override val adapter = EasyMediationNativeAdAdapter(context)

    override fun getConfig(configs: EasyNativeAd.Configs): EasyMediationNativeAdConfig? = configs.smartAndMediation
    override fun setTarget(target: String?) {
        // Only Smart args carry targeting
        config?.args?.filterIsInstance<EasySmartArgs>()?.forEach {
            it.rawTargets = target
        }
    }
    /**
     * Dispatch is on the ad's runtime class, with the Google type checked first; any other class
     * yields null.
     */
    override fun wrapAd(ad: Any, format: EasyNativeAdFormat): EasyNativeAdWrapper<Any, *>? = when {
        ad is NativeAd -> {
            // One holder is built per Google ad and shared with whichever wrapper is picked below.
            val holder = EasyGoogleNativeAdHolder(context, ad)
            when (format) {
                EasyNativeAdFormat.InArticles -> EasyInterArticleGoogleNativeAdWrapper(context, ad, holder, adViewProviderFactory)
                EasyNativeAdFormat.InsideArticles -> EasySquareInsideGoogleNativeAdWrapper(context, ad, holder, adViewProviderFactory)
                // OutsideArticles and OutsideListing share the rectangle layout; this when has no
                // else branch, so a new format value must be mapped here before the code compiles.
                EasyNativeAdFormat.OutsideArticles,
                EasyNativeAdFormat.OutsideListing -> EasyRectangleGoogleNativeAdWrapper(context, ad, holder, adViewProviderFactory)
            }
        }
        ad is SASNativeAdElement -> {
            // Null when no config is set, and then the Smart wrapper receives no open-URI
            // callback.
            val openUriCallback = config?.openUriCallback
            when (format) {
                EasyNativeAdFormat.InArticles -> EasyInterArticleSmartAdNativeWrapper(context, ad, openUriCallback, adViewProviderFactory)
                EasyNativeAdFormat.InsideArticles -> EasySquareInsideSmartAdNativeWrapper(context, ad, openUriCallback, adViewProviderFactory)
                EasyNativeAdFormat.OutsideArticles,
                EasyNativeAdFormat.OutsideListing -> EasyRectangleSmartAdNativeWrapper(context, ad, openUriCallback, adViewProviderFactory)
            }
        }
        else -> null
    }
}
