/*
 * Wraps one Estat streaming tagger for a single media item and forwards playback events, level
 * variables, volume, length and activity pause and resume calls to it. The tagger is created once,
 * at construction. If creation fails because a Dynamite module could not load, the tagger is null
 * and every forwarding call does nothing. Events reach the tagger only while TagManager enables
 * Estat, and are logged whenever DEBUG is set.
 */
package com.gardenor.analytics.mediametrie.streaming

import com.google.android.gms.dynamite.DynamiteModule
import com.gardenor.analytics.TagManager
import com.gardenor.analytics.logging.log
import fr.mediametrie.mesure.library.android.Estat
import fr.mediametrie.mesure.library.android.EstatStreamingTagger
import fr.mediametrie.mesure.library.android.EstatStreamingTagger.PositionCallback
import fr.mediametrie.mesure.library.android.EstatStreamingTagger.StreamingConfig
import fr.mediametrie.mesure.library.android.EstatStreamingTagger.StreamingEvent
import fr.mediametrie.mesure.library.android.EstatStreamingTagger.StreamingEvent.PAUSE
import fr.mediametrie.mesure.library.android.EstatStreamingTagger.StreamingEvent.PLAY
import fr.mediametrie.mesure.library.android.EstatStreamingTagger.StreamingEvent.STOP
import fr.mediametrie.mesure.library.android.EstatStreamingTagger.StreamingType
import fr.mediametrie.mesure.library.android.EstatStreamingTagger.StreamingType.REPLAY

class EstatStreamingBuilder @JvmOverloads constructor(
    serial: String,
    mediaName: String,
    mediaVolume: Int,
    mediaUrl: String,
    mediaLength: Int,
    streamingType: StreamingType = REPLAY,
    positionCallback: PositionCallback,
    config: StreamingConfig
) {

    /**
     * Only a RuntimeException whose cause is a DynamiteModule.LoadingException is absorbed; any
     * other exception is rethrown, so constructing the builder can still throw.
     */
    private val streaming: EstatStreamingTagger? = try {
        Estat.getStreaming(
            serial,
            mediaName,
            mediaVolume,
            mediaUrl,
            mediaLength,
            streamingType,
            positionCallback,
            config
        )
    } catch (e: RuntimeException) {
        // A dynamite module that fails to load leaves the builder without a tagger
        if (e.cause is DynamiteModule.LoadingException) {
            null
        } else throw e
    }

    @JvmOverloads
    fun notifyEvent(
        streamingEvent: StreamingEvent,
        position: Int = 0
    ) {
        if (TagManager.isEstatEnabled) {
            // A position of zero or below counts as absent. For example, notifyEvent(PAUSE, 0)
            // calls notifyEvent(PAUSE), while notifyEvent(PAUSE, 42) passes 42 along.
            if (position <= 0) streaming?.notifyEvent(streamingEvent)
            else streaming?.notifyEvent(streamingEvent, position)
        }
        if (TagManager.DEBUG) {
            // Logged with the given position even when isEstatEnabled is false, so a non-positive
            // position appears in the log although it was not sent.
            streaming?.log(streamingEvent, position)
        }
    }

    /**
     * Returns this so calls can be chained. Positions 1 to 11 map onto setNewLevel1 to
     * setNewLevel11, and any other position is ignored without error.
     */
    fun setVariable(position: Int, variable: String?) = this.apply {
        when (position) {
            1 -> streaming?.setNewLevel1(variable)
            2 -> streaming?.setNewLevel2(variable)
            3 -> streaming?.setNewLevel3(variable)
            4 -> streaming?.setNewLevel4(variable)
            5 -> streaming?.setNewLevel5(variable)
            6 -> streaming?.setNewLevel6(variable)
            7 -> streaming?.setNewLevel7(variable)
            8 -> streaming?.setNewLevel8(variable)
            9 -> streaming?.setNewLevel9(variable)
            10 -> streaming?.setNewLevel10(variable)
            11 -> streaming?.setNewLevel11(variable)
        }
    }

    fun setMediaVolume(volume: Int) {
        streaming?.setMediaVolume(volume)
    }

    fun setMediaLength(length: Int) {
        streaming?.setMediaLength(length)
    }

    /**
     * Play, pause and stop all go through notifyEvent, so the default position 0 sends the event
     * without a position.
     */
    @JvmOverloads
    fun notifyPlay(position: Int = 0) {
        notifyEvent(PLAY, position)
    }

    @JvmOverloads
    fun notifyPause(position: Int = 0) {
        notifyEvent(PAUSE, position)
    }

    @JvmOverloads
    fun notifyStop(position: Int = 0) {
        notifyEvent(STOP, position)
    }

    /**
     * Both lifecycle calls only forward to the tagger and are skipped when it failed to load.
     */
    fun onActivityPause() {
        streaming?.onActivityPause()
    }

    fun onActivityResume() {
        streaming?.onActivityResume()
    }

    private companion object {
        private const val TAG = "EstatStreamingBuilder"
    }

}
