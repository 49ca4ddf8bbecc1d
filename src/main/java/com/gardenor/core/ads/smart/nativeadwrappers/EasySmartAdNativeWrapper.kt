/*
 * Builds the view of a Smart native ad and handles its click. createAdView makes a LinearLayout
 * holding the title and call-to-action texts, oriented by format, with a click listener that runs
 * open. The three concrete classes differ only in the format they pass up.
 */
package com.gardenor.core.ads.smart.nativeadwrappers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.gardenor.core.ads.easy.nativead.EasyAdViewProviderFactory
import com.gardenor.core.ads.easy.nativead.EasyNativeAdFormat
import com.gardenor.core.ads.easy.nativead.EasyNativeAdWrapper
import com.smartadserver.android.library.model.SASNativeAdElement

/**
 * View of a Smart native ad: its title and call to action; a click opens its url through the
 * callback, else the browser.
 */
abstract class EasySmartAdNativeWrapper(
    context: Context,
    ad: Any,
    format: EasyNativeAdFormat,
    private val openUriCallback: EasyNativeOpenUriCallback?,
    adViewProviderFactory: EasyAdViewProviderFactory?
) : EasyNativeAdWrapper<Any, LinearLayout>(context, ad, format, adViewProviderFactory) {

    /**
     * The ad is typed Any and is cast on each access. An ad that is not a SASNativeAdElement
     * therefore throws ClassCastException as soon as the view is built.
     */
    private val element get() = ad as SASNativeAdElement

    override fun createAdView(): LinearLayout = LinearLayout(context).apply {
        // Only InsideArticles, the square format, stacks the texts vertically. InArticles and
        // OutsideArticles place them side by side.
        orientation = if (format == EasyNativeAdFormat.InsideArticles) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        addView(TextView(context).apply { text = element.title })
        addView(TextView(context).apply { text = element.callToAction })
        setOnClickListener { open() }
    }

    private fun open() {
        val url = element.clickUrl ?: return
        // The callback gets the first say: true ends the click. A false result, or no callback at
        // all, falls through to the ACTION_VIEW intent.
        if (openUriCallback?.openUri(url) == true) return
        try {
            // FLAG_ACTIVITY_NEW_TASK is needed because the wrapper's context need not be an
            // activity, and starting an activity from a non-activity context requires it.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            // No browser: the click does nothing
        }
    }
}

class EasyInterArticleSmartAdNativeWrapper(context: Context, ad: Any, openUriCallback: EasyNativeOpenUriCallback?, adViewProviderFactory: EasyAdViewProviderFactory?) :
    EasySmartAdNativeWrapper(context, ad, EasyNativeAdFormat.InArticles, openUriCallback, adViewProviderFactory)

class EasySquareInsideSmartAdNativeWrapper(context: Context, ad: Any, openUriCallback: EasyNativeOpenUriCallback?, adViewProviderFactory: EasyAdViewProviderFactory?) :
    EasySmartAdNativeWrapper(context, ad, EasyNativeAdFormat.InsideArticles, openUriCallback, adViewProviderFactory)

class EasyRectangleSmartAdNativeWrapper(context: Context, ad: Any, openUriCallback: EasyNativeOpenUriCallback?, adViewProviderFactory: EasyAdViewProviderFactory?) :
    EasySmartAdNativeWrapper(context, ad, EasyNativeAdFormat.OutsideArticles, openUriCallback, adViewProviderFactory)
