/*
 * Declares the callbacks a player host receives, grouped into readiness, content playback,
 * pre-roll ads, indexed post-roll ads, fullscreen and mute changes, quality selection and player
 * mode. Methods with a default body are optional to implement: the error callbacks default to
 * doing nothing, and the Boolean ones return false.
 */
package com.gardenor.core.player

import com.gardenor.core.player.model.Error
import com.gardenor.core.player.model.QualitySource
import com.gardenor.core.player.model.Video

interface PlayerEventsListener {
    fun onPlayerReady()
    fun onSetupError(error: Error) = Unit

    fun onVideoPlay()
    fun onVideoPause()
    fun onVideoComplete()
    fun onVideoNext(video: Video)
    fun onVideoProgress(position: Double, duration: Double)
    fun onVideoError(error: Error) = Unit

    fun onPreRollStart()
    fun onPreRollPause()
    fun onPreRollComplete()
    fun onPreRollSkip()
    fun onPreRollError(error: Error) = Unit

    /**
     * postRollIndex is passed to every post-roll callback so an implementer can tell which
     * post-roll each event concerns.
     */
    fun onPostRollStart(postRollIndex: Int)
    fun onPostRollPause(postRollIndex: Int)
    fun onPostRollComplete(postRollIndex: Int)
    fun onPostRollPreviewShow(postRollIndex: Int)
    fun onPostRollClick(postRollIndex: Int)
    fun onPostRollClose(postRollIndex: Int)
    fun onPostRollError(postRollIndex: Int, error: Error) = Unit

    fun onFullscreenChanged(fullscreen: Boolean)
    fun onMuteChanged(muted: Boolean)

    fun onQualityButtonClick(qualities: List<QualitySource>, selectedQualityIndex: Int): Boolean = false
    fun onQualityChanged(quality: QualitySource): Boolean = false

    fun onPlayerModeChanged(mode: String)
    fun onPlayerModeChangeIntent(mode: String): Boolean = false
}
