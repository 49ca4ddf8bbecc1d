/*
 * A banner container that owns a single AdManagerAdView and loads at most one DFP banner into it.
 * The view is created hidden in init and added as the only child. loadBanners picks the first
 * EasyDfpBannerArgs and hands loading to EasyDfpBannerAdapter, wrapping the listener so that
 * didLoad records a successful load. close, configuration changes and onDestroy all go through the
 * same adapter, and onDestroy also resets didLoad and detaches the banner.
 */
package com.gardenor.core.ads.google.views

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.gardenor.core.ads.google.R
import com.gardenor.core.ads.google.dfp.adapters.EasyDfpBannerAdapter
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs
import com.gardenor.core.ads.interfaces.EasyBannerArgs
import com.gardenor.core.ads.interfaces.EasyBannerListener
import com.gardenor.core.ads.views.EasyBannerContainer

class EasyDfpBannerContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    EasyBannerContainer(context, attrs, defStyleAttr) {

    companion object {
        @JvmStatic
        fun createBannerContainer(recyclerView: RecyclerView, inflater: LayoutInflater): EasyDfpBannerContainer {
            // The RecyclerView is passed only as the layout-params parent and is not attached to;
            // the cast fails if the layout root is not this class.
            return inflater.inflate(R.layout.easy_dfp_banner_container, recyclerView, false) as EasyDfpBannerContainer
        }
    }

    private val bannerView: AdManagerAdView
    /**
     * Set on the first loaded callback and cleared only in onDestroy.
     */
    private var didLoad = false

    init {
        this.bannerView = AdManagerAdView(context)
        this.bannerView.id = R.id.easy_dfp_banner
        this.bannerView.visibility = View.GONE

        addView(bannerView)
    }

    override fun loadBanners(bannerListener: EasyBannerListener?, vararg bannerArgs: EasyBannerArgs) {
        // Only one banner can be loaded - will load the first one
        val bannerView = this.bannerView
        // Other argument types are skipped; for example, with args (other, dfpA, dfpB), only dfpA
        // is loaded.
        bannerArgs.filterIsInstance<EasyDfpBannerArgs>().firstOrNull()?.let {
            EasyDfpBannerAdapter.loadBanner(bannerView, it, object : EasyBannerListener {
                override fun onBannerLoaded(view: View) {
                    didLoad = true
                    bannerListener?.onBannerLoaded(view)
                }

                override fun onNoBannerToLoad(view: View?) {
                    // The banner is closed only while nothing has loaded yet, so a banner already
                    // shown stays in place.
                    if (!didLoad && view is AdManagerAdView) {
                        EasyDfpBannerAdapter.closeBanner(view)
                    }
                    bannerListener?.onNoBannerToLoad(view)
                }

                // With a null listener these callbacks fall back to Unit.
                override fun onBannerError(view: View, error: Throwable?) = bannerListener?.onBannerError(view, error) ?: Unit
                override fun onBannerClicked(view: View) = bannerListener?.onBannerClicked(view) ?: Unit
            })
        } ?: run {
            // With no DFP args, the banner is closed and the listener receives the container's own
            // banner view.
            EasyDfpBannerAdapter.closeBanner(bannerView)
            bannerListener?.onNoBannerToLoad(bannerView)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        EasyDfpBannerAdapter.onConfigurationChanged(bannerView, newConfig)
    }

    override fun close() = EasyDfpBannerAdapter.closeBanner(bannerView)

    override fun onDestroy() {
        // Resetting this flag lets a later "no banner" report close the view again.
        didLoad = false
        EasyDfpBannerAdapter.onDestroy(bannerView)
        removeAllViews()
    }
}
