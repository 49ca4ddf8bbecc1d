package com.gardenor.core.ads.google.admob.models

import com.gardenor.core.ads.interfaces.EasyNativeArgs

/**
 * AdMob native ad unit, with the media aspect ratio and the content url (page the ad sits in).
 */
class EasyAdMobNativeArgs(
    val unitId: String,
    val mediaAspectRatio: Int,
    val contentUrl: String
) : EasyNativeArgs {
    override fun toString(): String = "EasyAdMobNativeArgs(unitId=$unitId, mediaAspectRatio=$mediaAspectRatio)"
}
