/*
 * Event hits for Google Analytics: the builder gathers category, action, an optional label and the
 * inherited custom dimensions and metrics, and GATagBuilder.tag calls build and then send with the
 * chosen tracker.
 */
package com.gardenor.analytics.ga.event

import android.util.SparseArray
import com.gardenor.analytics.ga.GATag
import com.gardenor.analytics.ga.GATagBuilder
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

/**
 * A GA event hit: category, action and an optional label.
 */
class GAEventTag(
    override val category: String,
    override val action: String,
    override val label: String?,
    customDimens: SparseArray<String>,
    metrics: SparseArray<Float>,
) : GATag(customDimens, metrics) {

    override fun send(tracker: Tracker) {
        // A null label is left unset rather than sent empty, and withCustoms then copies each
        // dimension and metric index into the hit.
        tracker.send(
            HitBuilders.EventBuilder(category, action)
                .apply { label?.let { setLabel(it) } }
                .withCustoms()
                .build()
        )
    }

    class GAEventTagBuilder internal constructor(
        trackerId: String?,
        private val category: String,
        private val action: String,
    ) : GATagBuilder<GAEventTagBuilder>(trackerId) {
        private var label: String? = null

        fun label(label: String?): GAEventTagBuilder {
            this.label = label
            return this
        }

        /**
         * The arrays are cloned, so later changes to this builder cannot alter a tag already
         * built.
         */
        override fun build() = GAEventTag(category, action, label, customDimens.clone(), metrics.clone())
    }
}
