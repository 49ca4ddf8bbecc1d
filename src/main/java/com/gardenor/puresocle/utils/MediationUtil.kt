/*
 * Native-ad helpers: building the sponsored label and mapping a NativeAdView's layout children to
 * its asset slots before attaching the ad.
 */
@file:JvmName("MediationUtil")

package com.gardenor.puresocle.utils

import android.content.Context
import android.view.View
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.gardenor.puresocle.R

fun NativeAd.getSponsored(context: Context): String {
    val sb = StringBuilder(context.getString(R.string.sponso_title))
    // Example: advertiser "X" gives "<sponso_title> - X"; a null or blank advertiser leaves only
    // the title.
    advertiser?.takeIf { it.isNotBlank() }?.let { sb.append(" - ").append(it) }
    return sb.toString()
}

fun NativeAdView?.registerAd(ad: NativeAd) {
    // A null view makes this a no-op.
    if (this == null) return
    headlineView = findViewById(R.id.title)
    callToActionView = findViewById(R.id.button_install)

    // The same image id is used as the media view or as the icon view, depending on its runtime
    // class.
    findViewById<View>(R.id.image)?.let { image ->
        if (image is MediaView)
            mediaView = image
        else iconView = image
    }

    advertiserView = findViewById(R.id.date)
    bodyView = findViewById(R.id.body)
    starRatingView = findViewById(R.id.note_stars)
    // nativeAd is assigned last, so every asset view above is already registered when the ad is
    // attached.
    nativeAd = ad
}
