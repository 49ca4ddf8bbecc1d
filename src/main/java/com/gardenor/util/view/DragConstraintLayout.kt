package com.gardenor.util.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

/**
 * A [ConstraintLayout] whose visible children (e.g. a picture-in-picture player) can be dragged
 * with a finger. On release the child settles in the nearest corner (see [PipPosition]), also
 * following the fling direction, and stays there through later layouts.
 */
open class DragConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /** Corner where a dragged child has settled. */
    enum class PipPosition { TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT }

    interface ViewDragStateChangedListener {
        /**
         * [state] is the [ViewDragHelper] state: 0 idle, 1 dragging, 2 settling.
         * [finalPipPosition] is the corner reached, given when the state becomes idle after a
         * drag, null otherwise.
         */
        fun onViewDragStateChanged(state: Int, finalPipPosition: PipPosition?)
    }

    private var listener: ViewDragStateChangedListener? = null

    /** Corner of each child that was dragged; other children keep their constraints. */
    private val settledPositions = HashMap<View, PipPosition>()
    private var releasedView: View? = null
    private var releasedPosition: PipPosition? = null

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean = child.visibility == VISIBLE

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int =
            left.coerceIn(minLeft(child), maxOf(minLeft(child), maxLeft(child)))

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int =
            top.coerceIn(minTop(child), maxOf(minTop(child), maxTop(child)))

        override fun getViewHorizontalDragRange(child: View): Int = maxOf(0, width - child.width)

        override fun getViewVerticalDragRange(child: View): Int = maxOf(0, height - child.height)

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // A fling decides the side; a slow release goes to the side holding the view's centre.
            val right = if (xvel != 0f) xvel > 0 else releasedChild.left + releasedChild.width / 2 > width / 2
            val bottom = if (yvel != 0f) yvel > 0 else releasedChild.top + releasedChild.height / 2 > height / 2
            val position = when {
                !right && !bottom -> PipPosition.TOP_LEFT
                right && !bottom -> PipPosition.TOP_RIGHT
                !right && bottom -> PipPosition.BOTTOM_LEFT
                else -> PipPosition.BOTTOM_RIGHT
            }
            releasedView = releasedChild
            releasedPosition = position
            settledPositions[releasedChild] = position
            dragHelper.settleCapturedViewAt(cornerLeft(releasedChild, position), cornerTop(releasedChild, position))
            invalidate()
        }

        override fun onViewDragStateChanged(state: Int) {
            val finalPosition = if (state == ViewDragHelper.STATE_IDLE) releasedPosition else null
            if (state == ViewDragHelper.STATE_IDLE) {
                releasedView = null
                releasedPosition = null
            }
            listener?.onViewDragStateChanged(state, finalPosition)
        }
    })

    fun setViewDragStateChangedListener(listener: ViewDragStateChangedListener?) {
        this.listener = listener
    }

    private fun margins(child: View) = child.layoutParams as? ViewGroup.MarginLayoutParams

    private fun minLeft(child: View) = paddingLeft + (margins(child)?.leftMargin ?: 0)
    private fun maxLeft(child: View) = width - paddingRight - (margins(child)?.rightMargin ?: 0) - child.width
    private fun minTop(child: View) = paddingTop + (margins(child)?.topMargin ?: 0)
    private fun maxTop(child: View) = height - paddingBottom - (margins(child)?.bottomMargin ?: 0) - child.height

    private fun cornerLeft(child: View, position: PipPosition) =
        if (position == PipPosition.TOP_LEFT || position == PipPosition.BOTTOM_LEFT) minLeft(child)
        else maxOf(minLeft(child), maxLeft(child))

    private fun cornerTop(child: View, position: PipPosition) =
        if (position == PipPosition.TOP_LEFT || position == PipPosition.TOP_RIGHT) minTop(child)
        else maxOf(minTop(child), maxTop(child))

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The constraints put the children back in place; a dragged child is moved again to its
        // corner, unless it is still moving.
        for ((child, position) in settledPositions) {
            if (child.parent !== this || child === dragHelper.capturedView) continue
            child.offsetLeftAndRight(cornerLeft(child, position) - child.left)
            child.offsetTopAndBottom(cornerTop(child, position) - child.top)
        }
    }

    override fun onViewRemoved(view: View?) {
        super.onViewRemoved(view)
        settledPositions.remove(view)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        dragHelper.shouldInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        // Keep receiving the gesture while it started on a child that can be dragged.
        return dragHelper.capturedView != null ||
            dragHelper.findTopChildUnder(event.x.toInt(), event.y.toInt())?.visibility == VISIBLE ||
            super.onTouchEvent(event)
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }
}
