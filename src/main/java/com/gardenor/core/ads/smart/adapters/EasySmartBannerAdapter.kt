/*
 * Drives Smart banners for the shared banner-adapter interface. A caller picks this adapter
 * through handlesBanner and handlesArgs, then loadBanner wires the view and starts the request,
 * and onDestroy releases the view. Every view passed to loadBanner is kept until onDestroy, so a
 * click handler set later still reaches banners that are already loaded. Visibility is the visible
 * result: a loaded banner becomes visible, while closeBanner and args with missing ids make it
 * gone.
 */
package com.gardenor.core.ads.smart.adapters

import android.content.Context
import android.content.res.Configuration
import android.view.View
import com.gardenor.core.ads.interfaces.EasyBannerAdapter
import com.gardenor.core.ads.interfaces.EasyBannerArgs
import com.gardenor.core.ads.interfaces.EasyBannerListener
import com.gardenor.core.ads.smart.interfaces.EasySASAdClickHandler
import com.gardenor.core.ads.smart.models.EasySmartArgs
import com.gardenor.core.ads.smart.views.EasySASBannerView
import com.smartadserver.android.library.model.SASAdElement
import com.smartadserver.android.library.ui.SASBannerView

/**
 * Loads Smart banners into [EasySASBannerView]s, which take the click handler set here.
 */
class EasySmartBannerAdapter(context: Context) : EasyBannerAdapter<EasySASBannerView, EasySmartArgs> {
    private val appContext = context.applicationContext
    /**
     * The views are held until onDestroy removes them. Being a set, a view reused across several
     * loadBanner calls is stored once.
     */
    private val views = mutableSetOf<EasySASBannerView>()

    var adClickHandler: EasySASAdClickHandler<EasySASBannerView>? = null
        set(value) {
            field = value
            views.forEach { it.adClickHandler = value }
        }

    override fun handlesBanner(view: View) = view is EasySASBannerView

    override fun handlesArgs(args: EasyBannerArgs) = args is EasySmartArgs

    override fun loadBanner(view: EasySASBannerView, args: EasySmartArgs, listener: EasyBannerListener?) {
        views += view
        view.adClickHandler = adClickHandler
        // Without site, page and format ids no request is made. The view is hidden and the
        // listener hears onNoBannerToLoad, just as after a failed load.
        if (!args.isRequiredDataSet) {
            closeBanner(view)
            listener?.onNoBannerToLoad(view)
            return
        }
        view.setBannerListener(object : SASBannerView.BannerListener {
            override fun onBannerAdLoaded(bannerView: SASBannerView, adElement: SASAdElement?) {
                view.visibility = View.VISIBLE
                listener?.onBannerLoaded(view)
            }

            // A failed load reports no banner but leaves the view's visibility as it was.
            override fun onBannerAdFailedToLoad(bannerView: SASBannerView, e: Exception?) {
                listener?.onNoBannerToLoad(view)
            }

            override fun onBannerAdClicked(bannerView: SASBannerView) {
                listener?.onBannerClicked(view)
            }
        })
        view.loadAd(args.toSASAdPlacement())
    }

    override fun closeBanner(view: EasySASBannerView) {
        view.visibility = View.GONE
    }

    override fun onConfigurationChanged(view: EasySASBannerView, newConfig: Configuration?) {}

    override fun onDestroy(view: EasySASBannerView) {
        views -= view
        // The listener is detached before the view is destroyed, so the caller's listener is no
        // longer attached to a destroyed view.
        view.setBannerListener(null)
        view.onDestroy()
    }
}
