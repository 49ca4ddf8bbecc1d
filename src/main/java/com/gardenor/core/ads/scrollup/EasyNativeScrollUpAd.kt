package com.gardenor.core.ads.scrollup

import android.view.View
import android.widget.FrameLayout

/**
 * Native ad at the bottom of a screen, shown when the user scrolls up and hidden when he scrolls
 * down.
 */
class EasyNativeScrollUpAd(val container: FrameLayout) {
    fun onScroll(dy: Int) {
        if (container.childCount == 0) return
        container.visibility = if (dy < 0) View.VISIBLE else View.GONE
    }
}
