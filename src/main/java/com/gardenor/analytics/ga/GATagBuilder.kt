package com.gardenor.analytics.ga

import android.util.SparseArray
import com.gardenor.analytics.TagManager
import com.gardenor.analytics.logging.GALogging

/**
 * Base of the GA tag builders: custom dimensions, metrics, and [tag] which sends the hit.
 *
 * B is the concrete builder itself, so each call returns it for chaining.
 */
@Suppress("UNCHECKED_CAST")
abstract class GATagBuilder<B : GATagBuilder<B>> internal constructor(private val trackerId: String?) {

    /** Custom dimensions set so far, by index. */
    val customDimens = SparseArray<String>()

    /** Custom metrics set so far, by index. */
    val metrics = SparseArray<Float>()

    /**
     * Sets one custom dimension. A null value removes the index.
     */
    fun customDimens(index: Int, value: String?): B {
        if (value == null) customDimens.remove(index) else customDimens.put(index, value)
        return this as B
    }

    /**
     * Adds all the given custom dimensions; each replaces a value set at the same index.
     */
    fun customDimens(dimens: SparseArray<String>?): B {
        if (dimens != null) {
            for (i in 0 until dimens.size()) customDimens(dimens.keyAt(i), dimens.valueAt(i))
        }
        return this as B
    }

    /**
     * Adds all the given custom metrics; each replaces a value set at the same index.
     */
    fun metrics(values: SparseArray<Float>?): B {
        if (values != null) {
            for (i in 0 until values.size()) {
                val value = values.valueAt(i)
                if (value == null) metrics.remove(values.keyAt(i)) else metrics.put(values.keyAt(i), value)
            }
        }
        return this as B
    }

    protected abstract fun build(): GATag

    /**
     * Sends the hit with the builder's tracker (the main tracker when none was given). With no
     * tracker registered, nothing is sent. In debug mode the hit is also mirrored to the log server.
     */
    fun tag() {
        val tag = build()
        val tracker = if (trackerId == null) TagManager.tracker else TagManager.getTracker(trackerId)
        tracker?.let { tag.send(it) }
        if (TagManager.DEBUG) GALogging.log(tag)
    }
}
