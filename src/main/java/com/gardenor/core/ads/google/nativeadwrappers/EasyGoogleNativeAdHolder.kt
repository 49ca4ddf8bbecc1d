package com.gardenor.core.ads.google.nativeadwrappers

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.gardenor.core.ads.easy.R

/**
 * Holder wrapping Google's [NativeAd] and its [NativeAdView].
 *
 * @param context The context in which this class is used.
 * @param ad Implementation of the Google's [NativeAd].
 */
class EasyGoogleNativeAdHolder(private val context: Context, val ad: NativeAd) {
    /** Wrapped Google [NativeAdView]. */
    val adView: NativeAdView = NativeAdView(context)

    /** Google's [NativeAd]'s headline. */
    val title = ad.headline

    /** Google's [NativeAd]'s store. */
    val subtitle = ad.store

    /** Google's [NativeAd]'s icon url. */
    val logoUrl = ad.icon?.uri?.toString()

    /** Google's [NativeAd]'s first image url. */
    val imageUrl = ad.images.firstOrNull()?.uri?.toString()

    /** Google's [NativeAd]'s body. */
    val description = ad.body

    /** Google's [NativeAd]'s call to action. */
    val callToAction = ad.callToAction

    /** [String] resource in application to display a sponsor mention with inflating the ad. */
    val sponsorMention: String
        get() = context.getString(R.string.sponsored)

    /**
     * See [NativeAdView.setHeadlineView].
     *
     * @param textView The [TextView].
     */
    fun setTitleView(textView: TextView) = adView.setHeadlineView(textView)

    /**
     * See [NativeAdView.setStoreView].
     *
     * @param textView The [TextView].
     */
    fun setSubtitleView(textView: TextView) = adView.setStoreView(textView)

    /**
     * See [NativeAdView.setIconView].
     *
     * @param imageView The [ImageView].
     */
    fun setLogoView(imageView: ImageView) = adView.setIconView(imageView)

    /**
     * See [NativeAdView.setImageView].
     *
     * @param imageView The [ImageView].
     */
    fun setImageView(imageView: ImageView) = adView.setImageView(imageView)

    /**
     * See [NativeAdView.setMediaView].
     *
     * @param mediaView The [MediaView].
     */
    fun setMediaView(mediaView: MediaView) = adView.setMediaView(mediaView)

    /**
     * See [NativeAdView.setBodyView].
     *
     * @param textView The [TextView].
     */
    fun setDescriptionView(textView: TextView) = adView.setBodyView(textView)

    /**
     * See [NativeAdView.setCallToActionView].
     *
     * @param textView The [TextView].
     */
    fun setCallToActionView(textView: TextView) = adView.setCallToActionView(textView)
}
