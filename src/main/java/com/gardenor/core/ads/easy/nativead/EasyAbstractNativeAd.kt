package com.gardenor.core.ads.easy.nativead

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * Loads one native ad with [adapter] and shows it in [container], wrapped for a format.
 */
abstract class EasyAbstractNativeAd<A, N, AD : EasyNativeAdAdapter<N, A>, C : EasyAbstractNativeAdConfig<A, N>>(
    protected val context: Context,
    protected val container: FrameLayout
) {
    abstract val adapter: AD

    /** Gives the container of the ad's views; null keeps the default views. */
    var adViewProviderFactory: EasyAdViewProviderFactory? = null

    /** Config of the last load. */
    var config: C? = null
        private set

    private var wrapper: EasyNativeAdWrapper<N, *>? = null

    protected abstract fun getConfig(configs: EasyNativeAd.Configs): C?

    abstract fun setTarget(target: String?)

    protected abstract fun wrapAd(ad: N, format: EasyNativeAdFormat): EasyNativeAdWrapper<N, *>?

    /**
     * Loads an ad with the config of [configs] and shows it in the container; the container stays
     * hidden when there is none.
     */
    fun load(configs: EasyNativeAd.Configs, format: EasyNativeAdFormat) {
        val config = getConfig(configs)
        this.config = config
        if (config == null) {
            container.visibility = View.GONE
            return
        }
        val listener = config.listener
        adapter.loadNativeAd(config.args, object : EasyNativeAdListener<N> {
            @Suppress("UNCHECKED_CAST")
            override fun onNativeAdLoaded(ad: Any?) {
                val wrapped = (ad as? N)?.let { wrapAd(it, format) }
                if (wrapped != null) {
                    show(wrapped.getView())
                    wrapper = wrapped
                }
                listener?.onNativeAdLoaded(ad)
                if (wrapped == null) (ad as? N)?.let { adapter.destroy(it) }
            }

            override fun onBannerAdLoaded(bannerAd: View) {
                show(bannerAd)
                listener?.onBannerAdLoaded(bannerAd)
            }

            override fun onNativeAdFailed(adType: String, e: Exception?) {
                listener?.onNativeAdFailed(adType, e)
            }

            override fun onNoNativeToLoad() {
                container.visibility = View.GONE
                listener?.onNoNativeToLoad()
            }
        })
    }

    private fun show(view: View) {
        destroyAd()
        (view.parent as? android.view.ViewGroup)?.removeView(view)
        container.addView(view)
        container.visibility = View.VISIBLE
    }

    private fun destroyAd() {
        wrapper?.let {
            it.destroy()
            adapter.destroy(it.ad)
        }
        wrapper = null
        container.removeAllViews()
    }

    fun onDestroy() {
        destroyAd()
        adapter.onDestroy()
    }
}
