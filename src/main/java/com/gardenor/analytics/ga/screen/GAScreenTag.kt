/*
 * Screen view hits: the builder keeps the screen name and the customs, and send puts that name on
 * the tracker before sending a screen view carrying the customs.
 */
package com.gardenor.analytics.ga.screen

import android.util.SparseArray
import com.gardenor.analytics.ga.GATag
import com.gardenor.analytics.ga.GATagBuilder
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

/**
 * A GA screen view hit.
 */
class GAScreenTag(
    override val screenName: String,
    customDimens: SparseArray<String>,
    metrics: SparseArray<Float>,
) : GATag(customDimens, metrics) {

    override fun send(tracker: Tracker) {
        // The screen view builder carries no name, so the name set on the tracker is what this hit
        // reports, and it stays set there afterwards.
        tracker.setScreenName(screenName)
        tracker.send(HitBuilders.ScreenViewBuilder().withCustoms().build())
    }

    class GAScreenTagBuilder internal constructor(
        trackerId: String?,
        private val screenName: String,
    ) : GATagBuilder<GAScreenTagBuilder>(trackerId) {

        override fun build() = GAScreenTag(screenName, customDimens.clone(), metrics.clone())
    }
}
