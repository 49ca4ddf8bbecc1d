package com.gardenor.core.ads.util

import android.view.View

/**
 * Banner callbacks as values, sent by the flow of [loadBanners].
 */
sealed class BannerEvent {
    data class Load(val banner: View) : BannerEvent()
    data class Click(val banner: View) : BannerEvent()
    data class Error(val banner: View, val error: Throwable?) : BannerEvent()
    object NoBanner : BannerEvent()
}
