package com.gardenor.analytics.gameanalytics.event

import com.gameanalytics.sdk.GameAnalytics

/**
 * A purchase: amount in cents of [currency], for [itemId] of [itemType]. With [withReceipt], the
 * store receipt and its signature go with it.
 */
class GameAnalyticsBusinessEventTag(
    val currency: String,
    val amount: Int,
    val itemType: String,
    val itemId: String,
    val cartType: String,
    val withReceipt: Boolean,
    val receipt: String? = null,
    val signature: String? = null,
) : GameAnalyticsEventTag("business", listOf(currency, amount.toString(), itemType, itemId, cartType)) {

    override fun send() = GameAnalytics.addBusinessEvent(
        currency,
        amount,
        itemType,
        itemId,
        cartType,
        if (withReceipt) receipt else null,
        if (withReceipt) signature else null,
    )
}
