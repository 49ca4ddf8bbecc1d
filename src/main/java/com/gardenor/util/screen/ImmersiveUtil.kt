package com.gardenor.util.screen

import android.app.Activity
import android.view.View

/**
 * Full-screen "immersive" mode: status and navigation bars hidden, content drawn under them.
 */
@Suppress("DEPRECATION")
object ImmersiveUtil {

    private const val IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
        View.SYSTEM_UI_FLAG_FULLSCREEN

    /**
     * Hides the system bars. With [sticky] they come back only for a moment when the user swipes
     * from an edge; otherwise the swipe brings them back until this is called again.
     */
    @JvmStatic
    fun setImmersiveFullscreenMode(activity: Activity, sticky: Boolean) {
        activity.window.decorView.systemUiVisibility = IMMERSIVE_FLAGS or
            if (sticky) View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY else View.SYSTEM_UI_FLAG_IMMERSIVE
    }

    /** Shows the system bars again, with the content laid out below them. */
    @JvmStatic
    fun unsetImmersiveFullscreenMode(activity: Activity) {
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }
}
