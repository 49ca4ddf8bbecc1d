/*
 * Turns audience and streaming tagger state into Hit objects of type EStat and passes each one to
 * Logging.log, which queues it for the logging server. The audience form puts the tagger's serial
 * in the category and its custom data in the action. The streaming form also records the event
 * name, the media fields, the five levels with genre and provider, and a resolved playback
 * position.
 */
package com.gardenor.analytics.logging

import androidx.annotation.WorkerThread

import fr.mediametrie.mesure.library.android.EstatAudienceTagger
import fr.mediametrie.mesure.library.android.EstatStreamingTagger
import fr.mediametrie.mesure.library.android.EstatStreamingTagger.StreamingEvent

private const val LOG_TYPE = "EStat"

@WorkerThread
@JvmName("log")
fun EstatAudienceTagger.log() =
    Logging.log(Hit(LOG_TYPE, Message("audience", category = "serial:$serial", action = customData)))

/**
 * Both extensions are exposed to Java as log; the receiver types differ, so their JVM signatures
 * do not clash.
 */
@WorkerThread
@JvmName("log")
fun EstatStreamingTagger.log(streamingEvent: StreamingEvent, position: Int = 0) {
    // A non-positive position falls back to the tagger's position callback
    val currentPosition = (if (position > 0) position else null) ?: positionCallback?.position ?: 0
    // Example: a call with position 5 logs "5"; position 0 with a callback reporting 42 logs "42";
    // position 0 with no callback logs "0".
    Logging.log(
        Hit(
            type = LOG_TYPE,
            message = Message(
                type = "streaming",
                category = "serial:$serial",
                identifier = streamingEvent.name,
                customData = listOf(
                    "mediaName" to mediaName,
                    "mediaVolume" to mediaVolume.toString(),
                    "mediaUrl" to mediaUrl,
                    "mediaLength" to mediaLength.toString(),
                    "position" to currentPosition.toString(),
                ),
                custom = listOf(
                    "level1" to level1,
                    "level2" to level2,
                    "level3" to level3,
                    "level4" to level4,
                    "level5" to level5,
                    "mediaGenre" to mediaGenre,
                    "mediaProvider" to mediaProvider,
                ),
            ),
        ),
    )
}
