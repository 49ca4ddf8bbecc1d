/*
 * Builds the view of a Google native ad in code. It places a vertical stack into the holder's ad
 * view: sponsor text, title, first image, description and call to action. It then binds that ad
 * view to the holder's ad. Each asset view goes to the holder before the ad is set, and the three
 * subclasses only fix the format, which decides whether the description appears.
 */
package com.gardenor.core.ads.google.nativeadwrappers

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAdView
import com.gardenor.core.ads.easy.nativead.EasyAdViewProviderFactory
import com.gardenor.core.ads.easy.nativead.EasyNativeAdFormat
import com.gardenor.core.ads.easy.nativead.EasyNativeAdWrapper

/**
 * View of a Google native ad: sponsor mention, title, image, description and call to action,
 * registered on the holder's [NativeAdView].
 */
abstract class EasyGoogleNativeAdWrapper(
    context: Context,
    ad: Any,
    private val holder: EasyGoogleNativeAdHolder,
    format: EasyNativeAdFormat,
    adViewProviderFactory: EasyAdViewProviderFactory?
) : EasyNativeAdWrapper<Any, NativeAdView>(context, ad, format, adViewProviderFactory) {

    override fun createAdView(): NativeAdView {
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        content.addView(TextView(context).apply { text = holder.sponsorMention })
        content.addView(TextView(context).apply { text = holder.title }.also { holder.setTitleView(it) })
        content.addView(ImageView(context).apply {
            adjustViewBounds = true
            // Uses only the first image; with no image or no drawable the view stays empty.
            holder.ad.images.firstOrNull()?.drawable?.let { setImageDrawable(it) }
        }.also { holder.setImageView(it) })
        // Inside-article ads drop the description; every other format keeps it.
        if (format != EasyNativeAdFormat.InsideArticles) {
            content.addView(TextView(context).apply { text = holder.description }.also { holder.setDescriptionView(it) })
        }
        content.addView(TextView(context).apply { text = holder.callToAction }.also { holder.setCallToActionView(it) })
        holder.adView.addView(content)
        // Set after the asset views are added and registered, so the ad is bound to views that
        // already exist.
        holder.adView.setNativeAd(holder.ad)
        return holder.adView
    }

    override fun destroy() {
        // Destroys the holder's ad view, which holds the native ad set in createAdView.
        holder.adView.destroy()
    }
}

class EasyInterArticleGoogleNativeAdWrapper(context: Context, ad: Any, holder: EasyGoogleNativeAdHolder, adViewProviderFactory: EasyAdViewProviderFactory?) :
    EasyGoogleNativeAdWrapper(context, ad, holder, EasyNativeAdFormat.InArticles, adViewProviderFactory)

class EasySquareInsideGoogleNativeAdWrapper(context: Context, ad: Any, holder: EasyGoogleNativeAdHolder, adViewProviderFactory: EasyAdViewProviderFactory?) :
    EasyGoogleNativeAdWrapper(context, ad, holder, EasyNativeAdFormat.InsideArticles, adViewProviderFactory)

class EasyRectangleGoogleNativeAdWrapper(context: Context, ad: Any, holder: EasyGoogleNativeAdHolder, adViewProviderFactory: EasyAdViewProviderFactory?) :
    EasyGoogleNativeAdWrapper(context, ad, holder, EasyNativeAdFormat.OutsideArticles, adViewProviderFactory)
