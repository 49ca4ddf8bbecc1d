/*
 * Converts Google Analytics tags into Hit messages of type GA and sends them through Logging.log.
 * Event and screen tags carry their dimensions and metrics as string pairs. Timing tags become a
 * bare message, and any other tag type sends nothing.
 */
package com.gardenor.analytics.logging

import androidx.annotation.Keep
import androidx.annotation.WorkerThread

import com.gardenor.analytics.ga.GATag
import com.gardenor.analytics.ga.event.GAEventTag
import com.gardenor.analytics.ga.screen.GAScreenTag
import com.gardenor.analytics.ga.timing.GATimingTag
import com.gardenor.util.collection.asSequence

/**
 * Allows to log a [GATag] to the logging tool.
 */
object GALogging {
    /**
     * Each dimension entry becomes a pair of its key as a string and its value unchanged.
     */
    private fun getLoggingDimens(tag: GATag) =
        tag.customDimens.asSequence().map { it.component1().toString() to it.component2() }.toList()

    /**
     * Unlike dimensions, metric values are also converted to strings.
     */
    private fun getLoggingMetrics(tag: GATag) =
        tag.metrics.asSequence().map { it.component1().toString() to it.component2().toString() }.toList()

    @WorkerThread
    @JvmStatic
    @Keep
    fun log(tag: GATag) {
        val message = when (tag) {
            is GAEventTag -> Message(
                type = "event",
                category = tag.category,
                action = tag.action,
                identifier = tag.label,
                custom = getLoggingDimens(tag),
                customLong = getLoggingMetrics(tag),
            )

            is GAScreenTag -> Message(
                type = "screenview",
                screenName = tag.screenName,
                custom = getLoggingDimens(tag),
                customLong = getLoggingMetrics(tag),
            )

            is GATimingTag -> Message(type = "timing")

            else -> null
        }
        // A null message means the tag matched no known subclass, so no request is made.
        if (message != null) {
            Logging.log(
                Hit(type = "GA", message = message),
            )
        }
    }
}
