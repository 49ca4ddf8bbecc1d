package com.gardenor.core.ads.easy.nativead

import android.view.View

/**
 * Outcome of a native ad load: a native ad of type [N], or a banner when the request allows one.
 * The ad is given as Any because a mediated request may answer with another network's ad, so a
 * listener of any ad type also listens to a load of [N].
 */
interface EasyNativeAdListener<in N> {
    fun onNativeAdLoaded(ad: Any?)
    fun onBannerAdLoaded(bannerAd: View)
    fun onNativeAdFailed(adType: String, e: Exception?)
    fun onNoNativeToLoad()
}
