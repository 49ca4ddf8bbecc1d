package com.gardenor.core.ads.parallax

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Window onto a banner taller than itself: the banner is translated with the view's position on
 * screen, so it scrolls slower than the list (parallax).
 */
open class EasyParallaxBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val location = IntArray(2)

    init {
        clipChildren = true
        setWillNotDraw(false)
    }

    override fun dispatchDraw(canvas: Canvas) {
        val child = if (childCount > 0) getChildAt(0) else null
        if (child != null && child.height > height) {
            getLocationInWindow(location)
            val screenHeight = resources.displayMetrics.heightPixels.coerceAtLeast(1)
            val progress = (location[1].toFloat() / screenHeight).coerceIn(0f, 1f)
            child.translationY = -(child.height - height) * (1f - progress)
        }
        super.dispatchDraw(canvas)
    }

    /** Removes the banner. */
    open fun destroy() {
        removeAllViews()
    }
}
