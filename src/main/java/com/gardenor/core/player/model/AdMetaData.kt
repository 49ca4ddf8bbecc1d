/*
 * Copies the skip offset, click-through URL, skip message and skip text from a JW Player ad meta
 * event into a plain mutable holder.
 */
package com.gardenor.core.player.model

import com.longtailvideo.jwplayer.events.AdMetaEvent

class AdMetaData {
    var skipOffset: Int? = null
    var clickThroughUrl: String? = null
    var skipMessage: String? = null
    var skipText: String? = null

    companion object {
        /**
         * Copies each value as is, so null stays null.
         */
        fun fromJWPAdMetaEvent(adMetaEvent: AdMetaEvent): AdMetaData {
            val adMetaData = AdMetaData()
            adMetaData.skipOffset = adMetaEvent.skipOffset
            adMetaData.clickThroughUrl = adMetaEvent.clickThroughUrl
            adMetaData.skipMessage = adMetaEvent.skipMessage
            adMetaData.skipText = adMetaEvent.skipText
            return adMetaData
        }
    }
}
