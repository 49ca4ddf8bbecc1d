package com.gardenor.core.ads.smart.views

import android.content.Context
import android.util.AttributeSet
import com.gardenor.core.ads.smart.interfaces.EasySASAdClickHandler
import com.smartadserver.android.library.model.SASAdPlacement
import com.smartadserver.android.library.ui.SASAdView
import com.smartadserver.android.library.ui.SASInterstitialManager

/**
 * Smart interstitial manager whose link opening goes through an [EasySASAdClickHandler], and that
 * can be closed from the app (end of the ad duration).
 */
class EasySASInterstitialManager(context: Context, placement: SASAdPlacement) :
    SASInterstitialManager(context, placement) {

    /** The view the interstitial is displayed in. */
    class EasySASInterstitialView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        SASAdView(context, attrs)

    private var adClickHandler: EasySASAdClickHandler<EasySASInterstitialView>? = null
    private val interstitialView = EasySASInterstitialView(context.applicationContext)

    fun setAdClickHandler(handler: EasySASAdClickHandler<EasySASInterstitialView>?) {
        adClickHandler = handler
    }

    fun shouldOverrideLink(url: String, isMRAID: Boolean): Boolean =
        adClickHandler?.shouldOverrideLink(interstitialView, url, isMRAID) ?: false

    /** Ends the display: the ad is dropped. */
    fun close() {
        reset()
    }

    override fun onDestroy() {
        adClickHandler = null
        interstitialView.onDestroy()
        super.onDestroy()
    }
}
