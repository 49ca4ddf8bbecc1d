package com.gardenor.core.transition.delegates

import android.app.Activity
import android.view.Window
import androidx.core.app.ActivityCompat

/**
 * Shared element entrance of an activity: the enter transition is held back until the shared
 * view is ready ([com.gardenor.core.transition.helpers.EasyTransitionHelper] starts it), so the
 * view does not fly to an empty place. If nobody starts it, it starts by itself after
 * [maxPostponeMillis], so the screen is never left blank.
 */
open class EasyTransitionActivityDelegate @JvmOverloads constructor(
    private val maxPostponeMillis: Long = 1000L,
) {

    /** Call before super.onCreate (the window feature must be asked for before any content). */
    open fun beforeOnCreate(activity: Activity) {
        activity.window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        ActivityCompat.postponeEnterTransition(activity)
        activity.window.decorView.postDelayed({ ActivityCompat.startPostponedEnterTransition(activity) }, maxPostponeMillis)
    }

    /** The screen is saved (leaving or recreated): a transition still held back is released. */
    open fun onSaveInstanceState(activity: Activity) {
        ActivityCompat.startPostponedEnterTransition(activity)
    }
}
