package com.gardenor.analytics.gameanalytics.event

import com.gameanalytics.sdk.GAProgressionStatus
import com.gameanalytics.sdk.GameAnalytics

/**
 * A progression step (start, complete or fail) on up to three levels, with an optional score.
 */
class GameAnalyticsProgressionEventTag(
    val status: GAProgressionStatus,
    val progression01: String,
    val progression02: String?,
    val progression03: String?,
    val score: Double?,
) : GameAnalyticsEventTag("progression", listOf(status.name, progression01, progression02, progression03)) {

    override fun send() = GameAnalytics.addProgressionEvent(status, progression01, progression02, progression03, score)
}
