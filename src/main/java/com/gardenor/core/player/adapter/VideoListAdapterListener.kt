package com.gardenor.core.player.adapter

import com.gardenor.core.player.model.Video

/**
 * Told when a video of the suggestion list is tapped.
 */
interface VideoListAdapterListener {
    fun onVideoClick(video: Video)
}
