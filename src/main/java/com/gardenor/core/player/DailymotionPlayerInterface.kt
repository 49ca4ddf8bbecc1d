/*
 * Adapts a Dailymotion PlayerWebView to the PlayerInterface contract by forwarding playback
 * commands to the view and turning its named PlayerEvents into registered callbacks. Each add
 * listener call stores its callback, either in playerEventsMap under an event name or in a typed
 * field, and then installs one shared EventListener on the view if none exists yet. That listener
 * handles events that need a payload or stored state itself and sends every other name through the
 * map. Mute and fullscreen state are cached in fields instead of being read back from the view.
 */
package com.gardenor.core.player

import com.dailymotion.android.player.sdk.PlayerWebView
import com.dailymotion.android.player.sdk.events.AdTimeUpdateEvent
import com.dailymotion.android.player.sdk.events.PlayerEvent
import com.dailymotion.android.player.sdk.events.VolumeChangeEvent
import com.gardenor.core.player.model.AdMetaData
import com.gardenor.core.player.model.AdSource
import com.gardenor.core.player.model.Error
import kotlin.math.roundToInt

internal class DailymotionPlayerInterface(private val playerView: PlayerWebView) : PlayerInterface {

    /**
     * Only setFullscreen sets this, and notifyFullscreenChanged events report this stored value
     * rather than anything read from the event.
     */
    private var isFullScreen: Boolean = false
    private var isMuted: Boolean = false

    private var playerEventsListener: PlayerWebView.EventListener? = null

    override fun isPlaying() = !playerView.videoPaused
    override fun getAutoPlay() = playerView.playWhenReady
    override fun setAutoPlay(value: Boolean) { playerView.playWhenReady = value }

    /**
     * There is no separate stop call on the view, so stopping behaves exactly like pause.
     */
    override fun stop() {
        pause()
    }

    override fun play() = playerView.play()

    override fun pause() = playerView.pause()

    override fun seekTo(position: Double) = playerView.seek(position)

    override fun setMute(muted: Boolean) {
        // isMuted changes through this method and through "volume" events from the player.
        // Repeating the current state makes no call on the view.
        if (this.isMuted == muted) return
        if (muted) playerView.mute() else playerView.unmute()
        this.isMuted = muted
    }

    override fun isMuted(): Boolean = this.isMuted

    override fun setFullscreen(fullscreen: Boolean, allowRotations: Boolean) {
        playerView.setFullscreenButton(fullscreen)
        isFullScreen = fullscreen
    }

    override fun isFullscreen(): Boolean = isFullScreen

    /**
     * The map given to load carries url as "video", preRollUrl as "ads_params" (which may be null)
     * and a fixed syndication entry.
     */
    override fun loadVideo(url: String, preRollUrl: String?, adSource: AdSource?, localeCode: String?) {
        playerView.load(
            mapOf(
                "video" to url,
                "ads_params" to preRollUrl,
                "syndication" to "SYNDICATION_ID"
            )
        )
    }

    /**
     * The view's position is divided by 1000, so 12500 gives 12.5, while duration is returned
     * unchanged.
     */
    override fun position(): Double = playerView.position.toDouble() / 1000
    override fun duration(): Double = playerView.duration

    override fun setControlsVisibility(visible: Boolean) = playerView.showControls(visible)

    /**
     * Keys are player event names plus the synthetic EVENT_AD_SKIP key. Each key holds one
     * callback, so registering again for the same event replaces the earlier one.
     */
    private var playerEventsMap: MutableMap<String, () -> Unit> = mutableMapOf()

    override fun addOnPlayListener(listener: () -> Unit) {
        playerEventsMap["play"] = listener
        setupEventListenerIfNeeded()
    }

    override fun addOnPauseListener(listener: () -> Unit) {
        playerEventsMap["pause"] = listener
        setupEventListenerIfNeeded()
    }

    private var timeEvent: ((Double, Double) -> Unit)? = null
    override fun addOnTimeListener(listener: (Double, Double) -> Unit) {
        timeEvent = listener
        setupEventListenerIfNeeded()
    }

    override fun addOnCompleteListener(listener: () -> Unit) {
        playerEventsMap["end"] = listener
        setupEventListenerIfNeeded()
    }

    private var fullscreenEvent: ((Boolean) -> Unit)? = null
    override fun addOnFullscreenListener(listener: (Boolean) -> Unit) {
        fullscreenEvent = listener
        setupEventListenerIfNeeded()
    }

    private var muteEvent: ((Boolean) -> Unit)? = null
    override fun addOnMuteListener(listener: (Boolean) -> Unit) {
        muteEvent = listener
        setupEventListenerIfNeeded()
    }


    override fun addOnReadyListener(listener: () -> Unit) {
        playerEventsMap["apiready"] = listener
        setupEventListenerIfNeeded()
    }

    override fun addOnAdPlayListener(listener: () -> Unit) {
        playerEventsMap["ad_play"] = listener
        setupEventListenerIfNeeded()
    }

    override fun addOnAdPauseListener(listener: () -> Unit) {
        playerEventsMap["ad_pause"] = listener
        setupEventListenerIfNeeded()
    }

    override fun addOnAdCompleteListener(listener: () -> Unit) {
        playerEventsMap["ad_end"] = listener
        setupEventListenerIfNeeded()
    }

    // ad_end is used both for an ad skip and an ad complete.
    // The current ad time and the total duration determine if this is a skip or not,
    // see checkAdSkipOrEnd()
    private val EVENT_AD_SKIP: String = "ad_skip"

    override fun addOnAdSkippedListener(listener: () -> Unit) {
        playerEventsMap[EVENT_AD_SKIP] = listener
        setupEventListenerIfNeeded()
    }

    override fun addOnAdErrorListener(listener: (Error) -> Unit) {
    }

    override fun addOnAdMetaListener(listener: (AdMetaData) -> Unit) {
    }

    override fun addOnPlayErrorListener(listener: (Error) -> Unit) {
        errorEvent = listener
        setupEventListenerIfNeeded()
    }

    override fun addOnSetupErrorListener(listener: (Error) -> Unit) {
    }

    private var errorEvent: ((Error) -> Unit)? = null
    /**
     * Holds the last numeric time from ad_timeupdate and stays null until one arrives. It is not
     * cleared on ad_end, so the next ad keeps this value until its own first update.
     */
    private var currentAdTime: Double? = null

    private fun setupEventListenerIfNeeded() {
        // Only the first registration builds the listener. Later calls just change the map or
        // fields, which the listener reads when each event arrives, so the order of add calls does
        // not matter.
        if (playerEventsListener != null) return
        playerEventsListener = object : PlayerWebView.EventListener {
            override fun onEventReceived(event: PlayerEvent) {
                // Names handled here return early and never reach the map lookup below. For
                // volume, isMuted is updated and muteEvent is called only when the reported mute
                // state differs from the cached one.
                when (event.name) {
                    "ad_end" -> {
                        // ad_end is never dispatched directly. checkAdSkipOrEnd chooses either the
                        // ad_end callback or the skip callback.
                        checkAdSkipOrEnd(event)
                        return
                    }

                    "ad_timeupdate" -> {
                        (event as? AdTimeUpdateEvent)
                            ?.time
                            ?.toDoubleOrNull()
                            ?.let { currentAdTime = it }
                        // A time that does not parse as a number leaves currentAdTime unchanged.
                        return
                    }
                    "volume" -> {
                        (event as VolumeChangeEvent).isMuted.let { if (it != isMuted) { isMuted = it; muteEvent?.invoke(it) } }
                        return
                    }
                    "notifyFullscreenChanged" -> {
                        fullscreenEvent?.invoke(isFullScreen)
                        return
                    }
                    "error" -> {
                        errorEvent?.invoke(Error.fromDailymotionPayload(event.payload))
                        return
                    }
                    "timeupdate" -> {
                        // Position and duration are read from the view when the event fires, not
                        // from the event itself.
                        timeEvent?.invoke(position(), duration())
                        return
                    }
                    else -> {}
                }
                // Event names with no registered callback are ignored.
                playerEventsMap[event.name]?.invoke()
            }
        }
        // The non-null assertion holds because the field was assigned just above.
        playerView.setEventListener(playerEventsListener!!)
    }

    private fun checkAdSkipOrEnd(event: PlayerEvent) {
        // Both values are rounded before they are compared. With an ad time of 14.6 and a duration
        // of 15.2, both round to 15, so ad_end fires. With 9.8 against 15.2, 10 < 15, so skip
        // fires. If no ad time was seen, 0 is used, so any duration of 0.5 or more counts as a
        // skip.
        if ((currentAdTime?.roundToInt() ?: 0) >= duration().roundToInt()) {
            playerEventsMap["ad_end"]?.invoke()
        } else {
            playerEventsMap[EVENT_AD_SKIP]?.invoke()
        }
    }

    override fun setAdPauseState(paused: Boolean) {
        return
    }

    override fun destroy() {
        return
    }
}
