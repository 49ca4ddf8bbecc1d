package com.gardenor.analytics.ga

import android.util.SparseArray
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

/**
 * One Google Analytics hit, as sent to a [Tracker] and mirrored by the debug logging.
 *
 * @property customDimens custom dimension values by index
 * @property metrics custom metric values by index
 */
abstract class GATag internal constructor(
    val customDimens: SparseArray<String>,
    val metrics: SparseArray<Float>,
) {
    open val category: String? get() = null
    open val action: String? get() = null
    open val label: String? get() = null
    open val screenName: String? get() = null

    /**
     * Sends this hit through the tracker.
     */
    internal abstract fun send(tracker: Tracker)

    /**
     * Adds the custom dimensions and metrics to a hit builder.
     */
    protected fun <T : HitBuilders.HitBuilder<T>> T.withCustoms(): T {
        for (i in 0 until customDimens.size()) setCustomDimension(customDimens.keyAt(i), customDimens.valueAt(i))
        for (i in 0 until metrics.size()) setCustomMetric(metrics.keyAt(i), metrics.valueAt(i))
        return this
    }
}
