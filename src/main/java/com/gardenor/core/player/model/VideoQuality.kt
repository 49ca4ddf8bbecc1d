/*
 * Lists the stream qualities in order from DEFAULT up to 1440p, and QualitySource sorting follows
 * that order.
 */
package com.gardenor.core.player.model

import android.content.Context

enum class VideoQuality {
    DEFAULT,
    QUALITY_240P,
    QUALITY_360P,
    QUALITY_480P,
    QUALITY_720P,
    QUALITY_1080P,
    QUALITY_1440P;

    /**
     * Looks up a string resource named from the lowercased enum name, e.g. QUALITY_720P gives
     * player_video_quality_720p.
     */
    fun getTitle(context: Context): String {
        return context.getString(
            context.resources
                .getIdentifier(
                    "player_video_${this.name.lowercase()}",
                    "string",
                    context.packageName
                )
        )
    }
}
