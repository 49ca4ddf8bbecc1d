/*
 * Describes one playable video and renders it as both a Cast queue item and an ExoPlayer media
 * item. toMediaQueueItem embeds the object's own JSON as Cast custom data, and toMediaItem sets
 * the object as the tag; these are what MediaItemConverter reads back in each direction.
 */
package com.gardenor.webediads.player.util.exoplayer

import android.net.Uri
import androidx.core.net.toUri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.common.images.WebImage
import com.gardenor.webediads.player.models.PlayerParams
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement

@Serializable
data class MediaItemInfo(
    @Serializable(UriAsStringSerializer::class) val uri: Uri,
    val title: String?,
    val imageInfo: MediaImageInfo?,
    val durationMillis: Long,
) {
    /**
     * HLS URIs get the M3U8 type, and everything else gets the fixed mp4 string.
     */
    private val mimeType: String = if (Util.inferContentType(uri) == C.TYPE_HLS) MimeTypes.APPLICATION_M3U8 else "videos/mp4"

    /**
     * Picks a single image from the player params in priority order: HD Chromecast image, then LD,
     * then the content poster, so only one of the three fields is set.
     */
    constructor(uri: Uri, playerParams: PlayerParams, durationMillis: Long) : this(
        uri,
        playerParams.contentMedia?.contentTitle,
        when {
            playerParams.hasChromecastImageHdUrl() ->
                MediaImageInfo(chromecastHDUri = playerParams.chromecastImageHdUrl?.toUri())
            playerParams.hasChromecastImageLdUrl() ->
                MediaImageInfo(chromecastLDUri = playerParams.chromecastImageLdUrl?.toUri())
            else ->
                MediaImageInfo(contentPoster = playerParams.contentMedia?.contentPoster?.toUri())
        },
        durationMillis,
    )

    fun toMediaQueueItem() = MediaQueueItem.Builder(
        MediaInfo.Builder(uri.toString())
            .apply {
                setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                setContentType(mimeType)
                setMetadata(
                    MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
                        putString(MediaMetadata.KEY_TITLE, title.orEmpty())
                        when {
                            // Adds at most one image, following the same HD, then LD, then poster
                            // priority as the secondary constructor.
                            imageInfo?.chromecastHDUri != null ->
                                addImage(WebImage(imageInfo.chromecastHDUri))
                            imageInfo?.chromecastLDUri != null ->
                                addImage(WebImage(imageInfo.chromecastLDUri))
                            imageInfo?.contentPoster != null ->
                                addImage(WebImage(imageInfo.contentPoster))
                        }
                    }
                )
                // After the duration, the object's own JSON is attached as custom data so
                // MediaItemConverter can rebuild it; that step is skipped if the encoding is not a
                // JSON object.
                setStreamDuration(durationMillis)
                (Json.encodeToJsonElement(this@MediaItemInfo) as? JsonObject)?.toJSONObject()?.let { setCustomData(it) }
            }
            .build()
    ).apply {
        setAutoplay(true)
    }.build()

    /**
     * The tag holds this instance, which MediaItemConverter.toMediaQueueItem requires.
     */
    fun toMediaItem() = MediaItem.Builder()
        .setUri(uri)
        .setMimeType(mimeType)
        .setMediaMetadata(com.google.android.exoplayer2.MediaMetadata.Builder().setTitle(title).build())
        .setTag(this@MediaItemInfo)
        .build()
}
