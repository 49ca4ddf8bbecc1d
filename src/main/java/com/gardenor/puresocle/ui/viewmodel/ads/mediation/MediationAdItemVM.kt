/*
 * Exposes a native ad's text, rating and image for a list item, with defaults when the rating or
 * icon is missing.
 */
package com.gardenor.puresocle.ui.viewmodel.ads.mediation

import android.content.Context
import android.graphics.drawable.Drawable
import com.google.android.gms.ads.nativead.NativeAd
import com.gardenor.puresocle.R
import com.gardenor.puresocle.mvvm.BaseViewModel
import com.gardenor.puresocle.utils.getSponsored
import kotlin.math.ceil

class MediationAdItemVM(context: Context, private val ad: NativeAd) : BaseViewModel(context) {

    val headline = ad.headline
    val callToAction = ad.callToAction
    val sponso = ad.getSponsored(context)
    val showNotes = (ad.starRating ?: 0.0) > 0
    val rating = ad.starRating ?: 0.0
    /**
     * The rating is rounded up to the nearest half: 3.2 gives ceil(6.4) = 7, so 3.5.
     */
    val textNote = context.getString(R.string.article_ads_notes, ceil(rating * 2) / 2)
    val body = ad.body

    /**
     * Falls back to the first image when there is no icon, and is null if the ad has neither.
     */
    val icon: Drawable? = ad.icon?.drawable ?: ad.images?.firstOrNull()?.drawable

}
