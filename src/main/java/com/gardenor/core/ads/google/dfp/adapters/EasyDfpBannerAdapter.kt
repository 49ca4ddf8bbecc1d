/*
 * Banner adapter for Ad Manager views: loadBanner sets the unit id once and the sizes on each
 * call, maps SDK callbacks to EasyBannerListener, and requests only after
 * EasyAdRequestAdapter.completeRequest returns the builder; configuration changes reapply full
 * width.
 */
package com.gardenor.core.ads.google.dfp.adapters

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.gardenor.core.ads.google.dfp.exceptions.EasyDfpException
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs
import com.gardenor.core.ads.google.hasUnitId
import com.gardenor.core.ads.interfaces.EasyBannerAdapter
import com.gardenor.core.ads.interfaces.EasyBannerArgs
import com.gardenor.core.ads.interfaces.EasyBannerListener

/**
 * Loads DFP banners into [AdManagerAdView]s: the request is completed by the header-bidding
 * adapters, the view shows on load and is hidden on no fill.
 */
object EasyDfpBannerAdapter : EasyBannerAdapter<AdManagerAdView, EasyDfpBannerArgs> {

    override fun handlesBanner(view: View) = view is AdManagerAdView

    override fun handlesArgs(args: EasyBannerArgs) = args is EasyDfpBannerArgs

    override fun loadBanner(view: AdManagerAdView, args: EasyDfpBannerArgs, listener: EasyBannerListener?) {
        // The SDK takes the unit id once per view.
        if (!view.hasUnitId()) view.adUnitId = args.adUnitId
        // Sizes are set on every load, so new args can change them for the same view; the list is
        // spread as varargs.
        view.setAdSizes(*args.adSizes.toTypedArray())
        view.adListener = object : AdListener() {
            override fun onAdLoaded() {
                view.visibility = View.VISIBLE
                listener?.onBannerLoaded(view)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                // A no fill is not an error: only onNoBannerToLoad is told.
                if (error.code != AdRequest.ERROR_CODE_NO_FILL) {
                    listener?.onBannerError(view, EasyDfpException(error))
                }
                // This follows every failure, so a listener should treat it as the end of a load
                // even after onBannerError.
                listener?.onNoBannerToLoad(view)
            }

            override fun onAdClicked() {
                listener?.onBannerClicked(view)
            }
        }
        // loadAd runs only inside the completion callback, so nothing is requested until the
        // header-bidding step hands back a builder.
        EasyAdRequestAdapter.completeRequest(args = args, listener = object : EasyAdRequestAdapter.Listener {
            override fun onRequestCompleted(adRequestBuilder: AdManagerAdRequest.Builder) {
                view.loadAd(adRequestBuilder.build())
            }
        })
    }

    /**
     * A direct (non-Prebid) banner fills the width of its parent, its height following the
     * creative.
     */
    fun adaptDirectBannerWidth(view: AdManagerAdView) {
        // With no params, full-width wrap-content params are created; otherwise only the width
        // becomes MATCH_PARENT, keeping the height, and the params are reassigned so the view lays
        // out again.
        val params = view.layoutParams
        if (params == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else if (params.width != ViewGroup.LayoutParams.MATCH_PARENT) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            view.layoutParams = params
        }
    }

    override fun closeBanner(view: AdManagerAdView) {
        view.visibility = View.GONE
    }

    override fun onConfigurationChanged(view: AdManagerAdView, newConfig: Configuration?) {
        // Run on each configuration change, such as a rotation, so the banner stays full width.
        adaptDirectBannerWidth(view)
    }

    override fun onDestroy(view: AdManagerAdView) {
        // Cleared first so that late SDK callbacks no longer reach the listener of a destroyed
        // view.
        view.adListener = null
        view.destroy()
    }
}
