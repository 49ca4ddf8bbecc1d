/*
 * Declares the contract for a video player: state queries, playback and seek commands with Double
 * positions, fullscreen, mute and autoplay switches, control visibility, and callback registration
 * for playback, time, fullscreen, mute and ad events. A caller registers listeners through the add
 * methods, then passes a content URL to loadVideo, optionally with a pre-roll URL, an ad source
 * and a locale code. destroy ends the player's use.
 */
package com.gardenor.core.player

import com.gardenor.core.player.model.AdMetaData
import com.gardenor.core.player.model.AdSource
import com.gardenor.core.player.model.Error

interface PlayerInterface {

    fun isPlaying(): Boolean
    fun isMuted(): Boolean
    fun getAutoPlay(): Boolean
    fun isFullscreen(): Boolean

    fun setFullscreen(state: Boolean, managedByOrientation: Boolean)
    fun setMute(mute: Boolean)
    /**
     * Calling setAutoPlay() with no argument passes true.
     */
    fun setAutoPlay(value: Boolean = true)
    fun play()
    fun pause()
    fun stop()
    fun duration(): Double
    fun position(): Double
    fun seekTo(position: Double)
    fun setControlsVisibility(visible: Boolean)

    fun addOnSetupErrorListener(onSetupError: ((error: Error) -> Unit))
    fun addOnPlayErrorListener(onPlayError: ((error: Error) -> Unit))
    fun addOnReadyListener(onReady: (() -> Unit))
    fun addOnPlayListener(onPlay: (() -> Unit))
    fun addOnPauseListener(onPause: (() -> Unit))
    fun addOnCompleteListener(onComplete: (() -> Unit))
    fun addOnTimeListener(onTime: ((position: Double, duration: Double) -> Unit))
    fun addOnFullscreenListener(onFullscreen: ((flag: Boolean) -> Unit))
    fun addOnMuteListener(onMute: ((flag: Boolean) -> Unit))

    fun addOnAdPlayListener(onAdPlay: () -> Unit)
    fun addOnAdPauseListener(onAdPause: () -> Unit)
    fun addOnAdCompleteListener(onAdComplete: () -> Unit)
    fun addOnAdSkippedListener(onAdSkipped: () -> Unit)
    fun addOnAdMetaListener(onAdMeta: (meta: AdMetaData) -> Unit)
    fun addOnAdErrorListener(onAdError: (error: Error) -> Unit)
    fun setAdPauseState(paused: Boolean)


    fun destroy()
    /**
     * Only url is required; the other three default to null.
     */
    fun loadVideo(url: String, preRollUrl: String? = null, adSource: AdSource? = null, localeCode: String? = null)
}
