package com.gardenor.webediads.player.util.exoplayer

import android.net.Uri
import kotlinx.serialization.Serializable

/**
 * Image shown on the Cast receiver: one of the HD or LD Chromecast images or the content poster.
 */
@Serializable
data class MediaImageInfo(
    @Serializable(UriAsStringSerializer::class) val chromecastHDUri: Uri? = null,
    @Serializable(UriAsStringSerializer::class) val chromecastLDUri: Uri? = null,
    @Serializable(UriAsStringSerializer::class) val contentPoster: Uri? = null,
)
