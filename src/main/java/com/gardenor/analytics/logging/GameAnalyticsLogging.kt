/*
 * Logs a GameAnalytics event tag as a Hit that uses the tag's own type and its non-null
 * identifiers joined by colons. For example, identifiers a, null and b give "a:b". Three
 * dimensions are read from GAState at call time.
 */
@file:JvmName("GameAnalyticsLogging")

package com.gardenor.analytics.logging

import androidx.annotation.WorkerThread

import com.gameanalytics.sdk.state.GAState
import com.gardenor.analytics.gameanalytics.event.GameAnalyticsEventTag

private const val LOG_TYPE = "GameAnalytics"

@WorkerThread
@JvmName("log")
fun GameAnalyticsEventTag.log() =
    Logging.log(
        Hit(
            type = LOG_TYPE,
            message = Message(
                type = this.type,
                identifier = identifiers.asSequence().filterNotNull().joinToString(":"),
                custom = listOf(
                    "01" to GAState.getDimension01(),
                    "02" to GAState.getDimension02(),
                    "03" to GAState.getDimension03(),
                ),
            ),
        ),
    )
