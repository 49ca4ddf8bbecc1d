package com.gardenor.analytics.gameanalytics.event

import com.gameanalytics.sdk.GameAnalytics

/**
 * A design event whose id is the components joined with ":" (e.g. "menu:open"), with an optional
 * value.
 */
class GameAnalyticsDesignEventTag(
    components: Array<out String>,
    val value: Double?,
) : GameAnalyticsEventTag("design", components.toList()) {

    override fun send() = GameAnalytics.addDesignEvent(identifiers.joinToString(":"), value)
}
