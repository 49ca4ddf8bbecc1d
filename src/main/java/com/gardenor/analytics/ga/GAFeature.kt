package com.gardenor.analytics.ga

import com.gardenor.analytics.TagManager
import com.gardenor.analytics.ga.event.GAEventTag
import com.gardenor.analytics.ga.screen.GAScreenTag

/**
 * Google Analytics feature: builds event and screen tags for one tracker.
 *
 * @param trackerId the tracker the tags go to; null for the main tracker
 * @see TagManager.ga
 */
class GAFeature(private val trackerId: String? = null) {

    fun event(category: Category, action: String) = GAEventTag.GAEventTagBuilder(trackerId, category.label, action)

    fun event(category: String, action: String) = GAEventTag.GAEventTagBuilder(trackerId, category, action)

    fun screen(screenName: String) = GAScreenTag.GAScreenTagBuilder(trackerId, screenName)
}
