/*
 * Turns errors from JW Player ad, playback and setup events, and from a Dailymotion payload
 * string, into one holder with a message and an optional exception message.
 */
package com.gardenor.core.player.model

import com.longtailvideo.jwplayer.events.AdErrorEvent
import com.longtailvideo.jwplayer.events.ErrorEvent
import com.longtailvideo.jwplayer.events.SetupErrorEvent

class Error {
    var message: String? = null
    /**
     * Only fromJWPPlayError fills this, from the event's exception, and leaves it null when there
     * is no exception.
     */
    var exception: String? = null

    companion object {
        fun fromJWPAdError(adError: AdErrorEvent): Error {
            val error = Error()
            error.message = adError.message
            return error
        }
        fun fromJWPPlayError(error: ErrorEvent): Error {
            val err = Error()
            err.message = error.message
            err.exception = error.exception?.message
            return err
        }
        fun fromJWPSetupError(error: SetupErrorEvent): Error {
            val err = Error()
            err.message = error.message
            return err
        }
        /**
         * A null payload gives a null message.
         */
        fun fromDailymotionPayload(error: String?): Error {
            val err = Error()
            err.message = error
            return err
        }
    }
}
