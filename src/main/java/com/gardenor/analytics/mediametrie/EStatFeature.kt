/*
 * Creates Estat builders. audience returns a new EStatAudienceBuilder and streaming returns a new
 * EstatStreamingBuilder, each passing its arguments straight through, so every call makes a fresh
 * builder.
 */
package com.gardenor.analytics.mediametrie

import com.gardenor.analytics.mediametrie.audience.EStatAudienceBuilder
import com.gardenor.analytics.mediametrie.streaming.EstatStreamingBuilder
import fr.mediametrie.mesure.library.android.EstatStreamingTagger.PositionCallback
import fr.mediametrie.mesure.library.android.EstatStreamingTagger.StreamingConfig
import fr.mediametrie.mesure.library.android.EstatStreamingTagger.StreamingType
import fr.mediametrie.mesure.library.android.EstatStreamingTagger.StreamingType.REPLAY

class EStatFeature {
    fun audience(serial: String, customData: String) = EStatAudienceBuilder(serial, customData)

    /**
     * streamingType defaults to REPLAY, but positionCallback and config come after it without
     * defaults, so Kotlin callers must pass those by name to use the default.
     */
    fun streaming(
        serial: String,
        mediaName: String,
        mediaVolume: Int,
        mediaUrl: String,
        mediaLength: Int,
        streamingType: StreamingType = REPLAY,
        positionCallback: PositionCallback,
        config: StreamingConfig
    ) = EstatStreamingBuilder(
        serial,
        mediaName,
        mediaVolume,
        mediaUrl,
        mediaLength,
        streamingType,
        positionCallback,
        config
    )
}
