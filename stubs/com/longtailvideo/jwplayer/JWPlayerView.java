// Stand-in for the JW Player SDK 3.x JWPlayerView (not served by Maven Central): only the members the
// project calls. No media is decoded: the view keeps the playback state (state, position, duration,
// mute, fullscreen) and fires the listeners registered on it. Ads answer no fill.
package com.longtailvideo.jwplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.events.*;
import com.longtailvideo.jwplayer.events.listeners.AdvertisingEvents;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.fullscreen.FullscreenHandler;
import com.longtailvideo.jwplayer.media.ads.Advertising;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.List;

public class JWPlayerView extends FrameLayout {

    private PlayerConfig config = new PlayerConfig.Builder().build();
    private PlayerState state = PlayerState.IDLE;
    private boolean mute;
    private boolean fullscreen;
    private boolean ready;
    private double position;
    private double duration;
    private List<PlaylistItem> playlist = new ArrayList<>();
    private FullscreenHandler fullscreenHandler;

    private final List<VideoPlayerEvents.OnPlayListener> playListeners = new ArrayList<>();
    private final List<VideoPlayerEvents.OnPauseListener> pauseListeners = new ArrayList<>();
    private final List<VideoPlayerEvents.OnTimeListener> timeListeners = new ArrayList<>();
    private final List<VideoPlayerEvents.OnCompleteListener> completeListeners = new ArrayList<>();
    private final List<VideoPlayerEvents.OnFullscreenListener> fullscreenListeners = new ArrayList<>();
    private final List<VideoPlayerEvents.OnMuteListener> muteListeners = new ArrayList<>();
    private final List<VideoPlayerEvents.OnReadyListener> readyListeners = new ArrayList<>();
    private final List<VideoPlayerEvents.OnErrorListener> errorListeners = new ArrayList<>();
    private final List<VideoPlayerEvents.OnSetupErrorListener> setupErrorListeners = new ArrayList<>();
    private final List<AdvertisingEvents.OnAdPlayListener> adPlayListeners = new ArrayList<>();
    private final List<AdvertisingEvents.OnAdPauseListener> adPauseListeners = new ArrayList<>();
    private final List<AdvertisingEvents.OnAdCompleteListener> adCompleteListeners = new ArrayList<>();
    private final List<AdvertisingEvents.OnAdSkippedListener> adSkippedListeners = new ArrayList<>();
    private final List<AdvertisingEvents.OnAdErrorListener> adErrorListeners = new ArrayList<>();
    private final List<AdvertisingEvents.OnAdMetaListener> adMetaListeners = new ArrayList<>();

    public JWPlayerView(Context context) { super(context); }

    public JWPlayerView(Context context, AttributeSet attrs) { super(context, attrs); }

    public JWPlayerView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setup(PlayerConfig config) {
        this.config = config;
        readyOnce();
    }

    private void readyOnce() {
        if (!ready) {
            ready = true;
            for (VideoPlayerEvents.OnReadyListener l : new ArrayList<>(readyListeners)) l.onReady(new ReadyEvent());
        }
    }

    public PlayerConfig getConfig() { return config; }

    public PlayerState getState() { return state; }

    public void load(List<PlaylistItem> playlist, Advertising advertising) {
        this.playlist = playlist != null ? playlist : new ArrayList<>();
        position = 0;
        // Duration is only ever set to zero in this stub, so getDuration stays 0, seek clamps only
        // at zero and never reaches its complete branch; the real player reports the loaded
        // media's duration.
        duration = 0;
        state = PlayerState.IDLE;
        readyOnce();
        if (advertising != null && !advertising.getSchedule().isEmpty()) {
            // The stand-in serves no ad: the scheduled break answers no fill.
            for (AdvertisingEvents.OnAdErrorListener l : new ArrayList<>(adErrorListeners)) l.onAdError(new AdErrorEvent("No fill"));
        }
        if (config.getAutostart()) play();
    }

    public void play() {
        if (playlist.isEmpty() || state == PlayerState.PLAYING) return;
        state = PlayerState.PLAYING;
        for (VideoPlayerEvents.OnPlayListener l : new ArrayList<>(playListeners)) l.onPlay(new PlayEvent());
    }

    public void pause() {
        if (state != PlayerState.PLAYING) return;
        state = PlayerState.PAUSED;
        for (VideoPlayerEvents.OnPauseListener l : new ArrayList<>(pauseListeners)) l.onPause(new PauseEvent());
    }

    public void stop() {
        state = PlayerState.IDLE;
        position = 0;
    }

    public void seek(double position) {
        this.position = duration > 0 ? Math.max(0, Math.min(position, duration)) : Math.max(0, position);
        for (VideoPlayerEvents.OnTimeListener l : new ArrayList<>(timeListeners)) l.onTime(new TimeEvent(this.position, duration));
        if (duration > 0 && this.position >= duration) {
            state = PlayerState.COMPLETE;
            for (VideoPlayerEvents.OnCompleteListener l : new ArrayList<>(completeListeners)) l.onComplete(new CompleteEvent());
        }
    }

    public double getPosition() { return position; }

    public double getDuration() { return duration; }

    public boolean getMute() { return mute; }

    /** Toggles the mute state. */
    public void setMute() {
        mute = !mute;
        for (VideoPlayerEvents.OnMuteListener l : new ArrayList<>(muteListeners)) l.onMute(new MuteEvent(mute));
    }

    public boolean getFullscreen() { return fullscreen; }

    public void setFullscreen(boolean fullscreen, boolean allowRotations) {
        if (this.fullscreen == fullscreen) return;
        this.fullscreen = fullscreen;
        if (fullscreenHandler != null) {
            fullscreenHandler.onAllowRotationChanged(allowRotations);
            if (fullscreen) fullscreenHandler.onFullscreenRequested(); else fullscreenHandler.onFullscreenExitRequested();
        }
        for (VideoPlayerEvents.OnFullscreenListener l : new ArrayList<>(fullscreenListeners)) l.onFullscreen(new FullscreenEvent(fullscreen));
    }

    public void setFullscreenHandler(FullscreenHandler handler) { this.fullscreenHandler = handler; }

    /**
     * The flag is ignored here; the real view shows or hides its on-screen controls.
     */
    public void setControls(boolean controls) { }

    public void pauseAd(boolean paused) {
        // No ad is ever playing in the stand-in.
    }

    public void onStart() { }

    public void onResume() { if (fullscreenHandler != null) fullscreenHandler.onResume(); }

    public void onPause() { if (fullscreenHandler != null) fullscreenHandler.onPause(); }

    public void onStop() { }

    public void onDestroy() {
        if (fullscreenHandler != null) fullscreenHandler.onDestroy();
        state = PlayerState.IDLE;
    }

    public void addOnPlayListener(VideoPlayerEvents.OnPlayListener l) { playListeners.add(l); }
    public void addOnPauseListener(VideoPlayerEvents.OnPauseListener l) { pauseListeners.add(l); }
    public void addOnTimeListener(VideoPlayerEvents.OnTimeListener l) { timeListeners.add(l); }
    public void addOnCompleteListener(VideoPlayerEvents.OnCompleteListener l) { completeListeners.add(l); }
    public void addOnFullscreenListener(VideoPlayerEvents.OnFullscreenListener l) { fullscreenListeners.add(l); }
    public void addOnMuteListener(VideoPlayerEvents.OnMuteListener l) { muteListeners.add(l); }
    public void addOnReadyListener(VideoPlayerEvents.OnReadyListener l) { readyListeners.add(l); }
    /**
     * Error and setup-error listeners are kept but never called in this stub, while the real view
     * reports playback and setup failures to them.
     */
    public void addOnErrorListener(VideoPlayerEvents.OnErrorListener l) { errorListeners.add(l); }
    public void addOnSetupErrorListener(VideoPlayerEvents.OnSetupErrorListener l) { setupErrorListeners.add(l); }
    /**
     * Of the ad listeners only the ad-error ones are ever called here; play, pause, complete, skip
     * and meta never fire because no ad plays.
     */
    public void addOnAdPlayListener(AdvertisingEvents.OnAdPlayListener l) { adPlayListeners.add(l); }
    public void addOnAdPauseListener(AdvertisingEvents.OnAdPauseListener l) { adPauseListeners.add(l); }
    public void addOnAdCompleteListener(AdvertisingEvents.OnAdCompleteListener l) { adCompleteListeners.add(l); }
    public void addOnAdSkippedListener(AdvertisingEvents.OnAdSkippedListener l) { adSkippedListeners.add(l); }
    public void addOnAdErrorListener(AdvertisingEvents.OnAdErrorListener l) { adErrorListeners.add(l); }
    public void addOnAdMetaListener(AdvertisingEvents.OnAdMetaListener l) { adMetaListeners.add(l); }
}
