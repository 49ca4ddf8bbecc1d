package com.gardenor.core.ads.smart.views

import android.content.Context
import android.util.AttributeSet
import com.gardenor.core.ads.smart.interfaces.EasySASAdClickHandler
import com.smartadserver.android.library.ui.SASBannerView

/**
 * Smart banner view whose link opening goes through an [EasySASAdClickHandler] first.
 */
open class EasySASBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SASBannerView(context, attrs) {

    var adClickHandler: EasySASAdClickHandler<EasySASBannerView>? = null

    /** Returns true when the handler took the url, else the SDK opens it. */
    fun shouldOverrideLink(url: String, isMRAID: Boolean): Boolean =
        adClickHandler?.shouldOverrideLink(this, url, isMRAID) ?: false

    override fun onDestroy() {
        adClickHandler = null
        super.onDestroy()
    }
}
