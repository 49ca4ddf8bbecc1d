/*
 * Switches an activity between a portrait layout and a landscape immersive fullscreen layout.
 * Assigning the `fullscreen` property drives every change: its observer forces an orientation,
 * sets or clears the system-bar flags, enables the orientation listener and reshapes the resizable
 * view. The listener waits until the device is physically turned to match the forced orientation
 * and then unlocks rotation. A system UI listener puts the immersive flags back if they are
 * dropped while fullscreen. Subclasses forward the lifecycle through onCustomResume, onPause and
 * onDestroy.
 */
package com.gardenor.core.player.base

import android.app.Activity
import android.content.ContentResolver
import android.content.pm.ActivityInfo
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.gardenor.util.thread.ThreadUtil
import kotlin.properties.Delegates

abstract class AbstractFullscreenHandler(protected val activity: Activity, private val resizableViewId: Int) {

    companion object {
        private const val FULLSCREEN_FLAG =
                View.SYSTEM_UI_FLAG_FULLSCREEN // hide the status bar
                    .or(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) // bars only show temporarily on swipe
                    .or(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) // hide nav bar
                    .or(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) // requires API 16
                    .or(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) // requires API 16

        private const val RATIO = "16:9"
    }

    /**
     * Main-looper handler, so the delayed orientation unlock always runs on the UI thread.
     */
    internal val handler = Handler(Looper.getMainLooper())
    private val decorView = activity.window.decorView
    internal val contentResolver: ContentResolver = activity.contentResolver
    private val windowManager = activity.windowManager


    // full screen state flag
    // change UI and rotation on it's value change
    protected var fullscreen: Boolean by Delegates.observable(false) { _, _, isFullscreen ->
        doRotation(isFullscreen)
        // Delegates.observable runs this after every assignment, even one that repeats the current
        // value. The orientation is forced before the listener is enabled, so the listener always
        // has a forced orientation to release.
        updateUIVisibility(isFullscreen)
        doRotationListener()
        doLayoutChanges(isFullscreen)
    }


    // releases the forced orientation once the device is physically turned to match it
    private val orientationListener = object : OrientationEventListener(activity) {
        override fun onOrientationChanged(orientation: Int) {
            // Orientation is only released while system auto-rotate is on. When auto-rotate is
            // off, the forced landscape or portrait stays until fullscreen changes.
            if (Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                if (fullscreen) {
                    // These are the angles within 4 degrees of either landscape. For example, a
                    // reading of 90 while fullscreen unlocks rotation 200 ms later.
                    if (orientation in 86..94 || orientation in 266..274) {
                        handler.postDelayed({
                            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                        }, 200)
                        // The listener is disabled at once so further readings in the same range
                        // do not post more unlocks. doRotationListener turns it back on.
                        disable()
                    }
                } else if (orientation in -4..4 || orientation in 356..364) {
                    handler.postDelayed({
                        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    }, 200)
                    disable()
                }
            }
        }
    }

    init {
        // Kotlin reads the condition as `(visibility and FULLSCREEN_FLAG) == 0`. It reapplies the
        // bars only when none of the immersive flags remain set and the handler is still
        // fullscreen.
        decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            if (visibility and FULLSCREEN_FLAG == 0 && fullscreen) {
                ThreadUtil.postInMainThread {
                    updateUIVisibility(true)
                }
            }
        }
    }

    fun onDestroy() {
        orientationListener.disable()
    }


    // use when changing fullscreen
    internal fun doRotation(fullscreen: Boolean) {
        @Suppress("DEPRECATION")
        val rotation = windowManager.defaultDisplay.rotation
        // Entering fullscreen picks reverse landscape when the display is already at ROTATION_270,
        // and plain landscape for any other rotation. Leaving fullscreen always forces portrait.
        activity.requestedOrientation =
                if (fullscreen)
                    if (rotation == Surface.ROTATION_270) ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                else
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    // use when changing fullscreen
    internal fun updateUIVisibility(fullscreen: Boolean) {
        val newUiOptions: Int
        // The bars are hidden in two ways: through the window's FLAG_FULLSCREEN and through the
        // decor view's system UI flags. On exit, the system UI flags are reset to 0, which clears
        // every flag.
        if (fullscreen) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            newUiOptions = FULLSCREEN_FLAG
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            newUiOptions = 0
        }
        decorView.systemUiVisibility = newUiOptions
    }

    // use when changing fullscreen, onAllowRotationChanged and onResume
    protected open fun doRotationListener() {
        // On devices that cannot detect orientation, the listener is never enabled, so the forced
        // orientation is never released.
        if (orientationListener.canDetectOrientation()) orientationListener.enable()
    }

    // use when changing fullscreen
    internal fun doLayoutChanges(fullscreen: Boolean) {
        // This does nothing if the view is absent. The constraints change only when the view sits
        // in a ConstraintLayout.
        activity.findViewById<View>(resizableViewId)?.run {
            fitsSystemWindows = !fullscreen
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // In fullscreen, the bottom is pinned to the parent and the ratio is dropped, so
                // the view fills the parent. Otherwise the bottom is unconstrained and the height
                // follows the 16:9 ratio.
                bottomToBottom = if (fullscreen) ConstraintLayout.LayoutParams.PARENT_ID else ConstraintLayout.LayoutParams.UNSET
                dimensionRatio = if (fullscreen) null else RATIO
                // Reassigning the params makes the view register the edited constraints.
                layoutParams = this
            }
            requestLayout()
            postInvalidate()
        }
    }

    @JvmOverloads
    protected open fun onCustomResume(allowRotation: Boolean = true) {
        // The immersive flags are reapplied on resume while fullscreen.
        if (fullscreen) updateUIVisibility(true)
        if (allowRotation) doRotationListener()
    }

    open fun onPause() {
        orientationListener.disable()
    }
}
