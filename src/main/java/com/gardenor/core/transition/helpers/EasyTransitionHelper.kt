package com.gardenor.core.transition.helpers

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat

/**
 * Ends the wait of a shared element entrance (see
 * [com.gardenor.core.transition.delegates.EasyTransitionActivityDelegate]):
 * `EasyTransitionHelper().getBuilder(activity).startTransition(imageView, name)`.
 */
class EasyTransitionHelper {

    fun getBuilder(activity: Activity): Builder = Builder(activity)

    class Builder internal constructor(private val activity: Activity) {

        /**
         * Names [view] as the shared element [transitionName] (the name the previous screen gave
         * to its view) and starts the postponed enter transition once the view is laid out.
         */
        fun startTransition(view: View, transitionName: String) {
            ViewCompat.setTransitionName(view, transitionName)
            view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    view.viewTreeObserver.removeOnPreDrawListener(this)
                    ActivityCompat.startPostponedEnterTransition(activity)
                    return true
                }
            })
            // A hidden view has no place to fly to: the screen is not held back for it.
            if (view.visibility != View.VISIBLE) {
                ActivityCompat.startPostponedEnterTransition(activity)
            }
        }
    }
}
