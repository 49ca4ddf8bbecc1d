/*
 * Converts between ExoPlayer media items and Cast queue items by carrying a MediaItemInfo in both
 * directions.
 */
package com.gardenor.webediads.player.util.exoplayer

import com.google.android.exoplayer2.MediaItem
import com.google.android.gms.cast.MediaQueueItem
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement

object MediaItemConverter: com.google.android.exoplayer2.ext.cast.MediaItemConverter {
    /**
     * The MediaItemInfo must be attached as the item's tag, as MediaItemInfo.toMediaItem does;
     * otherwise this throws IllegalArgumentException.
     */
    override fun toMediaQueueItem(mediaItem: MediaItem) =
        requireNotNull(mediaItem.playbackProperties?.tag as? MediaItemInfo) { "Media item should contain item info as tag" }
            .toMediaQueueItem()

    /**
     * Decodes the custom data written by MediaItemInfo.toMediaQueueItem.
     */
    override fun toMediaItem(mediaQueueItem: MediaQueueItem) =
        requireNotNull(mediaQueueItem.media?.customData) { "Media queue item should contain serialized media item info" }
            .let { Json.decodeFromJsonElement<MediaItemInfo>(it.toKotlinJsonObject()) }
            .toMediaItem()
}
