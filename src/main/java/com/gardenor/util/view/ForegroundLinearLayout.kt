/*
 * On API 23 and up each override passes to the framework's own foreground support. Below it, the
 * drawable lives in foregroundCompat and this class runs it by hand. The init block and
 * setForeground attach the drawable, and onLayout and onSizeChanged mark its bounds stale. draw
 * recomputes the bounds only when they are marked, after super.draw has painted the children.
 * State, hotspot and jump-to-state changes are forwarded so pressed states and ripples show.
 */
package com.gardenor.util.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

/**
 * A [LinearLayout] that draws a foreground drawable (`android:foreground`, e.g. a ripple) over its
 * children. From API 23 every view supports a foreground and the framework does the work; below it
 * this class draws the drawable itself.
 */
open class ForegroundLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    // Only used below API 23. The super constructor may call the overrides below before these
    // fields are set, so each override hands over to the framework first on API 23+.
    private var foregroundCompat: Drawable? = null
    /**
     * Cleared by draw once it has recomputed the bounds, so the bounds are worked out once per
     * change rather than on every frame.
     */
    private var foregroundBoundsChanged = false
    /**
     * Reused by draw so no Rect is allocated per frame.
     */
    private val selfBounds = Rect()
    private val overlayBounds = Rect()

    init {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.foreground), defStyleAttr, 0)
            a.getDrawable(0)?.let { setForeground(it) }
            a.recycle()
        }
    }

    /**
     * View.setForeground exists only from API 23, so below it super must not be called.
     */
    @SuppressLint("MissingSuperCall")
    override fun setForeground(drawable: Drawable?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            super.setForeground(drawable)
            return
        }
        if (foregroundCompat === drawable) return
        foregroundCompat?.let {
            it.callback = null
            unscheduleDrawable(it)
        }
        foregroundCompat = drawable
        if (drawable != null) {
            // A ViewGroup skips draw by default; without this the foreground would never be
            // painted.
            setWillNotDraw(false)
            drawable.callback = this
            if (drawable.isStateful) drawable.state = drawableState
        }
        foregroundBoundsChanged = true
        requestLayout()
        invalidate()
    }

    override fun getForeground(): Drawable? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) super.getForeground() else foregroundCompat

    /**
     * invalidateDrawable and scheduleDrawable act only for drawables accepted here, so the compat
     * drawable must be included for its animations to redraw the view.
     */
    override fun verifyDrawable(who: Drawable): Boolean =
        super.verifyDrawable(who) || (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && who === foregroundCompat)

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) foregroundCompat?.jumpToCurrentState()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            foregroundCompat?.takeIf { it.isStateful }?.state = drawableState
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (changed) foregroundBoundsChanged = true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        foregroundBoundsChanged = true
    }

    override fun draw(canvas: Canvas) {
        // Background and children are drawn first, so the foreground lands on top of them.
        super.draw(canvas)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return
        val foreground = foregroundCompat ?: return
        if (foregroundBoundsChanged) {
            foregroundBoundsChanged = false
            selfBounds.set(0, 0, right - left, bottom - top)
            // FILL stretches the drawable to the whole rect whatever its intrinsic size; for
            // example, a 24x24 ripple in a 100x40 view gets bounds 0,0,100,40.
            Gravity.apply(Gravity.FILL, foreground.intrinsicWidth, foreground.intrinsicHeight, selfBounds, overlayBounds)
            foreground.bounds = overlayBounds
        }
        foreground.draw(canvas)
    }

    /**
     * Gives the drawable the touch point so a ripple spreads from where the view was touched.
     */
    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) foregroundCompat?.setHotspot(x, y)
    }
}
