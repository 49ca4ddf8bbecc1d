/*
 * A user timing hit built directly rather than through a GATagBuilder, so its customs default to
 * empty arrays; send gives category, variable and value to TimingBuilder and adds the label only
 * when it is non-null.
 */
package com.gardenor.analytics.ga.timing

import android.util.SparseArray
import com.gardenor.analytics.ga.GATag
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

/**
 * A GA user timing hit: how long [variable] took, in milliseconds, within [category].
 */
class GATimingTag(
    override val category: String,
    val variable: String,
    val value: Long,
    override val label: String? = null,
    customDimens: SparseArray<String> = SparseArray(),
    metrics: SparseArray<Float> = SparseArray(),
) : GATag(customDimens, metrics) {

    override fun send(tracker: Tracker) {
        tracker.send(
            HitBuilders.TimingBuilder(category, variable, value)
                .apply { label?.let { setLabel(it) } }
                .withCustoms()
                .build()
        )
    }
}
