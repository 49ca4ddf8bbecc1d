/*
 * Creates GameAnalytics event tags for business, design, progression and resource events. Each
 * factory passes its arguments to the matching tag class and returns it typed as
 * GameAnalyticsEventTag. Custom dimensions are not tags: they are set straight on the
 * GameAnalytics SDK.
 */
package com.gardenor.analytics.gameanalytics

import com.gameanalytics.sdk.GAProgressionStatus
import com.gameanalytics.sdk.GameAnalytics
import com.gardenor.analytics.gameanalytics.event.GameAnalyticsBusinessEventTag
import com.gardenor.analytics.gameanalytics.event.GameAnalyticsDesignEventTag
import com.gardenor.analytics.gameanalytics.event.GameAnalyticsEventTag
import com.gardenor.analytics.gameanalytics.event.GameAnalyticsProgressionEventTag
import com.gardenor.analytics.gameanalytics.event.GameAnalyticsResourceEventTag

object GameAnalyticsFeature {

    /**
     * Passes false as the sixth constructor argument and gives no receipt or signature. The
     * overload below passes true along with both.
     */
    @JvmOverloads
    fun business(currency: String, amount: Int, itemType: String, itemId: String, cartType: String = ""): GameAnalyticsEventTag = GameAnalyticsBusinessEventTag(
            currency,
            amount,
            itemType,
            itemId,
            cartType,
            false
    )

    @JvmOverloads
    fun business(currency: String, amount: Int, itemType: String, itemId: String, cartType: String = "", receipt: String?, signature: String?): GameAnalyticsEventTag = GameAnalyticsBusinessEventTag(
            currency,
            amount,
            itemType,
            itemId,
            cartType,
            true,
            receipt,
            signature
    )

    /**
     * Because components is a vararg placed before value, a Kotlin caller has to name value, for
     * example design("level", "start", value = 2.0).
     */
    @JvmOverloads
    fun design(vararg components: String, value: Double? = null): GameAnalyticsEventTag = GameAnalyticsDesignEventTag(components, value)

    @JvmOverloads
    fun progression(status: GAProgressionStatus, progression01: String, progression02: String? = null, progression03: String? = null, score: Double? = null): GameAnalyticsEventTag = GameAnalyticsProgressionEventTag(status, progression01, progression02, progression03, score)

    fun resource(itemType: String, currency: String, id: String, amount: Int): GameAnalyticsEventTag = GameAnalyticsResourceEventTag(itemType, currency, id, amount)

    /**
     * Only indexes 1, 2 and 3 map to the SDK's setters. Index 4, for example, reaches the else
     * branch and throws IllegalArgumentException. A null value is passed on unchanged.
     */
    fun setCustomDimension(index: Int, value: String?) = when(index) {
            1 -> GameAnalytics.setCustomDimension01(value)
            2 -> GameAnalytics.setCustomDimension02(value)
            3 -> GameAnalytics.setCustomDimension03(value)
            else -> throw IllegalArgumentException("Custom dimension index is $index but should be between 1 and 3")
        }
}
