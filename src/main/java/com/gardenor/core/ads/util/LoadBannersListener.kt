/*
 * Turns each banner listener callback into one BannerEvent sent into the producer scope of the
 * loadBanners flow, so collectors see load, empty, error and click outcomes in callback order.
 */
package com.gardenor.core.ads.util

import android.view.View
import com.gardenor.core.ads.interfaces.EasyBannerListener
import com.gardenor.util.coroutines.offerCatching
import kotlinx.coroutines.channels.ProducerScope

internal class LoadBannersListener(
    private val scope: ProducerScope<BannerEvent>
) : EasyBannerListener {
    override fun onBannerLoaded(bannerView: View) {
        scope.offerCatching(
            BannerEvent.Load(bannerView)
        )
    }

    /**
     * The nullable view is dropped because NoBanner carries no data.
     */
    override fun onNoBannerToLoad(bannerView: View?) {
        scope.offerCatching(
            BannerEvent.NoBanner
        )
    }

    override fun onBannerError(bannerView: View, error: Throwable?) {
        scope.offerCatching(
            BannerEvent.Error(bannerView, error)
        )
    }

    override fun onBannerClicked(bannerView: View) {
        scope.offerCatching(
            BannerEvent.Click(bannerView)
        )
    }
}
