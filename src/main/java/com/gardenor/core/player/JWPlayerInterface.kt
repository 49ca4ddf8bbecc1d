/*
 * Adapts a JWPlayerView to the PlayerInterface contract, so callers drive playback, muting,
 * fullscreen and loading through plain Kotlin calls and receive events as lambdas instead of JW
 * listener objects. Control and query methods forward straight to the view, while loadVideo builds
 * a one-item playlist plus an optional pre-roll ad break chosen by AdSource. Each add...Listener
 * method wraps its lambda in a fresh JW listener that drops or converts the event payload. The
 * view is the only shared state, and nothing in this class removes a registered listener.
 */
package com.gardenor.core.player

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.longtailvideo.jwplayer.JWPlayerView
import com.longtailvideo.jwplayer.configuration.PlayerConfig
import com.longtailvideo.jwplayer.core.PlayerState
import com.longtailvideo.jwplayer.events.AdCompleteEvent
import com.longtailvideo.jwplayer.events.AdErrorEvent
import com.longtailvideo.jwplayer.events.AdMetaEvent
import com.longtailvideo.jwplayer.events.AdPauseEvent
import com.longtailvideo.jwplayer.events.AdPlayEvent
import com.longtailvideo.jwplayer.events.AdSkippedEvent
import com.longtailvideo.jwplayer.events.CompleteEvent
import com.longtailvideo.jwplayer.events.ErrorEvent
import com.longtailvideo.jwplayer.events.FullscreenEvent
import com.longtailvideo.jwplayer.events.MuteEvent
import com.longtailvideo.jwplayer.events.PauseEvent
import com.longtailvideo.jwplayer.events.PlayEvent
import com.longtailvideo.jwplayer.events.ReadyEvent
import com.longtailvideo.jwplayer.events.SetupErrorEvent
import com.longtailvideo.jwplayer.events.TimeEvent
import com.longtailvideo.jwplayer.events.listeners.AdvertisingEvents
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents
import com.longtailvideo.jwplayer.media.ads.AdBreak
import com.longtailvideo.jwplayer.media.ads.Advertising
import com.longtailvideo.jwplayer.media.ads.ImaAdvertising
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem
import com.gardenor.core.player.model.AdMetaData
import com.gardenor.core.player.model.AdSource
import com.gardenor.core.player.model.Error

/**
 * Holds no state of its own: every query reads the wrapped view at call time, so answers reflect
 * the view's current values rather than anything cached here.
 */
class JWPlayerInterface(
    private val playerView: JWPlayerView,
) : PlayerInterface {

    /**
     * True only for PlayerState.PLAYING; any other state, including paused, yields false.
     */
    override fun isPlaying() = playerView.state == PlayerState.PLAYING

    override fun setAutoPlay(autoPlay: Boolean) {
        // The view is set up again with a PlayerConfig whose only explicitly set option is the
        // autostart flag.
        playerView.setup(
            PlayerConfig.Builder()
                .autostart(autoPlay)
                .build()
        )
    }

    /**
     * Reads the flag back from the view's current config, so it reports whatever the last setup
     * applied, including a setup made outside this class.
     */
    override fun getAutoPlay() = playerView.config.autostart

    override fun stop() {
        playerView.stop()
    }

    override fun play() {
        playerView.play()
    }

    override fun pause() {
        playerView.pause()
    }

    /**
     * The position is handed to the view unchanged, with no clamping against the duration.
     */
    override fun seekTo(position: Double) {
        playerView.seek(position)
    }

    override fun setMute(muted: Boolean) {
        // The no-argument setMute call is made only when the current state differs from the
        // requested one, so a request that matches the current state leaves the player untouched.
        if (playerView.mute != muted) {
            playerView.setMute()
        }
    }

    override fun isMuted() = playerView.mute

    override fun setFullscreen(fullscreen: Boolean, allowRotations: Boolean) = playerView.setFullscreen(fullscreen, allowRotations)

    override fun isFullscreen() = playerView.fullscreen

    /**
     * Replaces the view's playlist with a single item for url. When preRollUrl is null the let
     * yields null and the load carries no advertising, whatever adSource and localeCode are;
     * otherwise the tag becomes one ad break at offset "pre".
     */
    override fun loadVideo(url: String, preRollUrl: String?, adSource: AdSource?, localeCode: String?) {
        playerView.load(
            listOf(
                PlaylistItem.Builder()
                    .file(url)
                    .build()
            ),
            preRollUrl?.let { preRollTag ->
                when (adSource) {
                    // Only AdSource.VAST selects the JW VAST client; every other value, null
                    // included, falls to the IMA branch below. For example, adSource = null with a
                    // tag set loads an IMA pre-roll.
                    AdSource.VAST -> Advertising(
                        com.longtailvideo.jwplayer.media.ads.AdSource.VAST,
                        listOf(
                            AdBreak.Builder()
                                .offset("pre")
                                .tag(preRollTag)
                                .build()
                        )
                    )

                    else -> ImaAdvertising(
                        listOf(
                            AdBreak.Builder()
                                .offset("pre")
                                .tag(preRollTag)
                                .build()
                        ),
                        ImaSdkFactory.getInstance()
                            .createImaSdkSettings()
                            .apply {
                                // localeCode is assigned to the IMA settings as passed, null
                                // included.
                                language = localeCode
                            }
                    )
                }
            }
        )
    }

    /**
     * Position and duration are read from the view at call time; addOnTimeListener delivers the
     * same pair as events.
     */
    override fun position() = playerView.position

    override fun duration() = playerView.duration

    override fun setControlsVisibility(visible: Boolean) = playerView.setControls(visible)

    /**
     * Every add...Listener call registers a new JW listener on the view, so registering the same
     * lambda twice delivers each event twice. Here the PlayEvent payload is discarded and the
     * lambda gets no arguments.
     */
    override fun addOnPlayListener(listener: () -> Unit) {
        playerView.addOnPlayListener(object : VideoPlayerEvents.OnPlayListener {
            override fun onPlay(playEvent: PlayEvent) {
                listener?.invoke()
            }
        })
    }

    override fun addOnPauseListener(listener: () -> Unit) {
        playerView.addOnPauseListener(object : VideoPlayerEvents.OnPauseListener {
            override fun onPause(pauseEvent: PauseEvent) {
                listener?.invoke()
            }
        })
    }

    /**
     * Unpacks position and duration from each TimeEvent into the lambda's two arguments.
     */
    override fun addOnTimeListener(listener: (position: Double, duration: Double) -> Unit) {
        playerView.addOnTimeListener(object : VideoPlayerEvents.OnTimeListener {
            override fun onTime(timeEvent: TimeEvent) {
                listener?.invoke(timeEvent.position, timeEvent.duration)
            }
        })
    }

    override fun addOnCompleteListener(listener: () -> Unit) {
        playerView.addOnCompleteListener(object : VideoPlayerEvents.OnCompleteListener {
            override fun onComplete(completeEvent: CompleteEvent) {
                listener?.invoke()
            }
        })
    }

    /**
     * Only the fullscreen flag of the event is passed on.
     */
    override fun addOnFullscreenListener(listener: (isFullScreen: Boolean) -> Unit) {
        playerView.addOnFullscreenListener(object : VideoPlayerEvents.OnFullscreenListener {
            override fun onFullscreen(fullscreenEvent: FullscreenEvent) {
                listener?.invoke(fullscreenEvent.fullscreen)
            }
        })
    }

    /**
     * Only the mute flag of the event is passed on.
     */
    override fun addOnMuteListener(listener: (muted: Boolean) -> Unit) {
        playerView.addOnMuteListener(object : VideoPlayerEvents.OnMuteListener {
            override fun onMute(muteEvent: MuteEvent) {
                listener?.invoke(muteEvent.mute)
            }
        })
    }

    override fun addOnReadyListener(listener: () -> Unit) {
        playerView.addOnReadyListener(object : VideoPlayerEvents.OnReadyListener {
            override fun onReady(readyEvent: ReadyEvent) {
                listener?.invoke()
            }
        })
    }

    /**
     * The ad listeners follow the video ones: play, pause, complete and skip events reach the
     * lambda with their payloads dropped.
     */
    override fun addOnAdPlayListener(listener: () -> Unit) {
        playerView.addOnAdPlayListener(object : AdvertisingEvents.OnAdPlayListener {
            override fun onAdPlay(adPlayEvent: AdPlayEvent) {
                listener?.invoke()
            }
        })
    }

    override fun addOnAdPauseListener(listener: () -> Unit) {
        playerView.addOnAdPauseListener(object : AdvertisingEvents.OnAdPauseListener {
            override fun onAdPause(adPauseEvent: AdPauseEvent) {
                listener?.invoke()
            }
        })
    }

    override fun addOnAdCompleteListener(listener: () -> Unit) {
        playerView.addOnAdCompleteListener(object : AdvertisingEvents.OnAdCompleteListener {
            override fun onAdComplete(adCompleteEvent: AdCompleteEvent) {
                listener?.invoke()
            }
        })
    }

    override fun addOnAdSkippedListener(listener: () -> Unit) {
        playerView.addOnAdSkippedListener(object : AdvertisingEvents.OnAdSkippedListener {
            override fun onAdSkipped(adSkippedEvent: AdSkippedEvent) {
                listener?.invoke()
            }
        })
    }

    /**
     * Each ad error event is converted into the shared Error model through Error.fromJWPAdError
     * before the lambda sees it.
     */
    override fun addOnAdErrorListener(listener: (error: Error) -> Unit) {
        playerView.addOnAdErrorListener(object : AdvertisingEvents.OnAdErrorListener {
            override fun onAdError(adErrorEvent: AdErrorEvent) {
                listener?.invoke(Error.fromJWPAdError(adErrorEvent))
            }
        })
    }

    /**
     * AdMetaData.fromJWPAdMetaEvent converts each meta event into the model type handed to the
     * lambda.
     */
    override fun addOnAdMetaListener(listener: (metaData: AdMetaData) -> Unit) {
        playerView.addOnAdMetaListener(object : AdvertisingEvents.OnAdMetaListener {
            override fun onAdMeta(adMetaEvent: AdMetaEvent) {
                listener?.invoke(AdMetaData.fromJWPAdMetaEvent(adMetaEvent))
            }
        })
    }

    /**
     * Registered through the view's general error listener and converted with fromJWPPlayError,
     * keeping playback errors apart from ad and setup errors, which have their own converters.
     */
    override fun addOnPlayErrorListener(listener: (error: Error) -> Unit) {
        playerView.addOnErrorListener(object : VideoPlayerEvents.OnErrorListener {
            override fun onError(error: ErrorEvent) {
                listener?.invoke(Error.fromJWPPlayError(error))
            }
        })
    }

    /**
     * Setup errors arrive on a separate JW listener and are converted with fromJWPSetupError.
     */
    override fun addOnSetupErrorListener(listener: (error: Error) -> Unit) {
        playerView.addOnSetupErrorListener(object : VideoPlayerEvents.OnSetupErrorListener {
            override fun onSetupError(setupError: SetupErrorEvent) {
                listener?.invoke(Error.fromJWPSetupError(setupError))
            }
        })
    }

    override fun destroy() = Unit
    /**
     * Forwards the requested ad pause state straight to the view's pauseAd.
     */
    override fun setAdPauseState(paused: Boolean) {
        playerView.pauseAd(paused)
    }
}
