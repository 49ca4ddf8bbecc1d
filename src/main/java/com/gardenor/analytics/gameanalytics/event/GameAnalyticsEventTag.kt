package com.gardenor.analytics.gameanalytics.event

import com.gardenor.analytics.TagManager
import com.gardenor.analytics.logging.log

/**
 * A GameAnalytics event, built by [com.gardenor.analytics.gameanalytics.GameAnalyticsFeature] and
 * sent by [tag].
 *
 * @property type kind of event (business, design, progression, resource)
 * @property identifiers the event's identifying parts, in order (nulls for unset parts)
 */
abstract class GameAnalyticsEventTag internal constructor(
    val type: String,
    val identifiers: List<String?>,
) {
    protected abstract fun send()

    /**
     * Sends the event. In debug mode it is also mirrored to the log server.
     */
    fun tag() {
        send()
        if (TagManager.DEBUG) log()
    }
}
