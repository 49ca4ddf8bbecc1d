package com.gardenor.analytics.gameanalytics.event

import com.gameanalytics.sdk.GAResourceFlowType
import com.gameanalytics.sdk.GameAnalytics
import kotlin.math.abs

/**
 * A resource movement: a positive [amount] of [currency] is gained (source), a negative one is
 * spent (sink), for item [id] of [itemType].
 */
class GameAnalyticsResourceEventTag(
    val itemType: String,
    val currency: String,
    val id: String,
    val amount: Int,
) : GameAnalyticsEventTag(
    "resource",
    listOf(if (amount < 0) "sink" else "source", currency, abs(amount).toString(), itemType, id),
) {

    override fun send() = GameAnalytics.addResourceEvent(
        if (amount < 0) GAResourceFlowType.Sink else GAResourceFlowType.Source,
        currency,
        abs(amount).toFloat(),
        itemType,
        id,
    )
}
