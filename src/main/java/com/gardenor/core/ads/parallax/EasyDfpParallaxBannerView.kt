/*
 * Parallax banner view that also destroys the DFP ad views it holds.
 */
package com.gardenor.core.ads.parallax

import android.content.Context
import android.util.AttributeSet
import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * Parallax window onto a DFP banner.
 */
class EasyDfpParallaxBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EasyParallaxBannerView(context, attrs, defStyleAttr) {

    override fun destroy() {
        for (i in 0 until childCount) {
            (getChildAt(i) as? AdManagerAdView)?.destroy()
        }
        // Runs after the loop, since the base destroy removes the children the loop walks.
        super.destroy()
    }
}
