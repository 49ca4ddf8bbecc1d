package com.gardenor.analytics.firebase

import android.app.Activity
import android.os.Bundle

import com.gardenor.analytics.TagManager
import com.gardenor.analytics.logging.logUserProfile

class FAFeature internal constructor() {

    fun event(eventName: String) = FAEventBuilder(eventName)

    fun screen(activity: Activity, screenName: String, screenClassOverride: String? = null) = screen(screenName, screenClassOverride)

    /**
     * Tags at once with no extra parameters; use screenBuilder to add params before calling tag.
     */
    fun screen(screenName: String, screenClassOverride: String? = null) = screenBuilder(screenName, screenClassOverride).tag()

    fun screenBuilder(screenName: String, screenClassOverride: String? = null) = FAScreenBuilder(screenName, screenClassOverride)

    fun setUserProperty(key: String, value: String?) {
        TagManager.requireFirebaseAnalytics()
            .setUserProperty(key, value)

        if (TagManager.DEBUG) logUserProfile(key, value)
    }

    /**
     * Passing null is how a user property is cleared.
     */
    fun removeUserProperty(key: String) = setUserProperty(key, null)

    // region Default parameters

    /**
     * Sets the default event parameters on Firebase Analytics and keeps a local copy of them.
     */
    fun setDefaultParameters(bundle: Bundle) {
        TagManager.requireFirebaseAnalytics()
            .setDefaultEventParameters(bundle)
        // Stored only after the Firebase call, so the stored value stays unchanged if
        // requireFirebaseAnalytics throws.
        defaultParameters = bundle
    }

    companion object {
        /**
         * Local copy of the default event parameters last set through [setDefaultParameters].
         */
        internal var defaultParameters: Bundle = Bundle.EMPTY

    }

    // endregion
}
