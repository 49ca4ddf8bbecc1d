/*
 * Sends the Firebase screen view event. Its Bundle is built from the screen name, then the
 * optional class override, then the builder's params, and the screen name is logged locally in
 * debug mode.
 */
package com.gardenor.analytics.firebase

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.gardenor.analytics.TagManager
import com.gardenor.analytics.logging.logScreen

class FAScreenBuilder(private val screenName: String, private val screenClassOverride: String? = null): FABuilder<FAScreenBuilder>() {

    override fun tag() {
        val firebaseAnalytics = TagManager.requireFirebaseAnalytics()
        val safeParams = Bundle()
            .apply {
                putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                // With no override, no screen class key is added.
                if (screenClassOverride != null) {
                    putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClassOverride)
                }
                // Copied last, so a caller param that uses the SCREEN_NAME or SCREEN_CLASS key
                // replaces the value set above.
                putAll(params)
            }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, safeParams)

        if (TagManager.DEBUG) logScreen(screenName)
    }
}
