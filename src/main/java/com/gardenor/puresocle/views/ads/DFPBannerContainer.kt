/*
 * Hosts a single Ad Manager banner view inside the shared banner container type and forwards its
 * load events to one caller-supplied listener. The constructor reads four margin attributes from
 * XML, builds the banner view hidden with those margins and adds it as the only child. loadBanners
 * hands the first Ad Manager argument to EasyDfpBannerAdapter and wraps the listener so that a
 * successful load is remembered in didLoad. close and onDestroy both go through the adapter;
 * onDestroy also clears the flag and the listener and removes the child view, so it belongs at the
 * end of the container's life.
 */
package com.gardenor.puresocle.views.ads

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.gardenor.core.ads.google.dfp.adapters.EasyDfpBannerAdapter
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs
import com.gardenor.core.ads.interfaces.EasyBannerArgs
import com.gardenor.core.ads.interfaces.EasyBannerListener
import com.gardenor.core.ads.views.EasyBannerContainer
import com.gardenor.puresocle.R

class DFPBannerContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EasyBannerContainer(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "BannerContainer"
    }

    private val bannerAdapter = EasyDfpBannerAdapter
    private val bannerView: AdManagerAdView
    /**
     * Replaced on each loadBanners call; the wrapper's callbacks read this field when they fire,
     * so they reach whichever listener was set last.
     */
    private var bannerListener: EasyBannerListener? = null

    /**
     * Becomes true after the first successful load and stays so until onDestroy, so a later
     * no-fill callback does not close a banner that is already showing.
     */
    private var didLoad = false

    init {

        // Serves only as a holder for the four margins read below; each side defaults to 0 when
        // its attribute is absent.
        val marginPadding = Rect()
        context.obtainStyledAttributes(
            attrs,
            R.styleable.DFPBannerContainer,
            defStyleAttr,
            0
        ).apply {
            marginPadding.top = getDimensionPixelOffset(R.styleable.DFPBannerContainer_margin_top, 0)
            marginPadding.bottom = getDimensionPixelOffset(R.styleable.DFPBannerContainer_margin_bottom, 0)
            marginPadding.left = getDimensionPixelOffset(R.styleable.DFPBannerContainer_margin_left, 0)
            marginPadding.right = getDimensionPixelOffset(R.styleable.DFPBannerContainer_margin_right, 0)
            recycle()
        }

        bannerView = AdManagerAdView(context).apply {
            id = R.id.easy_dfp_banner
            visibility = View.GONE
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = marginPadding.top
                bottomMargin = marginPadding.bottom
                leftMargin = marginPadding.left
                rightMargin = marginPadding.right
            }
        }
        addView(bannerView)
    }

    override fun loadBanners(listener: EasyBannerListener?, vararg bannerArgs: EasyBannerArgs) {
        // Only the first EasyDfpBannerArgs is used, and other argument types are ignored; with no
        // arguments at all, args is null.
        val args = bannerArgs.firstOrNull { it is EasyDfpBannerArgs } as? EasyDfpBannerArgs

        bannerListener = listener

        // Without Ad Manager arguments, the banner is closed and the caller is told there is
        // nothing to load, and no adapter call is made.
        if (args == null) {
            EasyDfpBannerAdapter.closeBanner(bannerView)
            bannerListener?.onNoBannerToLoad(bannerView)
            return
        }

        bannerAdapter.loadBanner(bannerView, args, object : EasyBannerListener {
            override fun onNoBannerToLoad(bannerView: View?) {
                // A no-fill after an earlier successful load leaves the shown banner in place; the
                // caller is notified either way.
                if (!didLoad && bannerView is AdManagerAdView) {
                    EasyDfpBannerAdapter.closeBanner(bannerView)
                }
                bannerListener?.onNoBannerToLoad(bannerView)
            }

            override fun onBannerLoaded(bannerView: View) {
                didLoad = true
                bannerListener?.onBannerLoaded(bannerView)
            }

            override fun onBannerError(bannerView: View, error: Throwable?) {
                bannerListener?.onBannerError(bannerView, error)
            }

            override fun onBannerClicked(bannerView: View) {
                bannerListener?.onBannerClicked(bannerView)
            }
        })
    }

    override fun close() {
        EasyDfpBannerAdapter.closeBanner(bannerView)
    }

    override fun onDestroy() {
        // Cleared so that the next loadBanners starts with no remembered load.
        didLoad = false
        bannerAdapter.onDestroy(bannerView)
        bannerListener = null
        removeAllViews()
    }
}
