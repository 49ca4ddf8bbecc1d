/*
 * Builds a Mediametrie streaming tag for a replayed media item from its legend, URL and length.
 * Seven custom variables carry the origin and the media's ids, first entity, tags and entities.
 */
package com.gardenor.puresocle.models.tagging.mediametrie

import android.content.Context
import com.gardenor.analytics.TagManager
import com.gardenor.analytics.mediametrie.streaming.EstatStreamingBuilder
import com.gardenor.puresocle.R
import com.gardenor.puresoclesdk.model.`object`.Media
import fr.mediametrie.mesure.library.android.EstatStreamingTagger

object MediametrieTagDelegate {

    fun streaming(context: Context, media: Media, origin: String, mediaLength: Int): EstatStreamingBuilder {
        val streamingConfig = EstatStreamingTagger.StreamingConfig()
        streamingConfig.setLevel1(media.legend)
        streamingConfig.setLevel4("android-app")

        return TagManager.estat().streaming(
                context.getString(R.string.mediametrie_id),
                media.legend,
                0,
                media.url,
                mediaLength,
                EstatStreamingTagger.StreamingType.REPLAY,
                object : EstatStreamingTagger.PositionCallback {
                    // Always reports -1 as the playback position, whatever the player state.
                    override fun getPosition(): Int {
                        return -1
                    }
                },
                streamingConfig
        )
                .setVariable(1, origin)
                .setVariable(2, "${media.id}")
                .setVariable(3, "${media.entities?.firstOrNull()?.id}")
                .setVariable(4, media.entities?.firstOrNull()?.name)
                .setVariable(5, media.tags?.joinToString { "${it.id}" })
                .setVariable(6, media.entities?.joinToString { "${it.id}" })
                .setVariable(7, media.url)
    }
}
