package com.gardenor.analytics.logging

/**
 * A logging system the analytics library reports its messages to.
 *
 * @see com.gardenor.analytics.TagManager.setAnalyticsLogging
 */
fun interface AnalyticsLogging {
    fun log(message: String)
}
