// Stand-in for the legacy Dailymotion Player SDK PlayerWebView (not served by Maven Central): only the
// members the project calls. No web player is loaded: the view keeps the playback state (paused,
// position, duration, muted) and sends the player events to the registered EventListener.
// The loaded video's duration is the news-API stand-in's (newsapi.NewsApiServer) for its Dailymotion id.
// While playing, the position advances once a second with a "timeupdate" event. The ad parameters
// answer no fill, so no ad events are sent.
package com.dailymotion.android.player.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dailymotion.android.player.sdk.events.PlayerEvent;
import com.dailymotion.android.player.sdk.events.VolumeChangeEvent;

import java.util.HashMap;
import java.util.Map;

import newsapi.NewsApiServer;

public class PlayerWebView extends FrameLayout {

    public interface EventListener {
        void onEventReceived(PlayerEvent event);
    }

    private static final long TICK_MS = 1000;

    private EventListener eventListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> params = new HashMap<>();
    private boolean apiReady;
    private boolean videoPaused = true;
    private boolean playWhenReady = true;
    private boolean muted;
    private long positionMs;
    private double duration;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (videoPaused) return;
            positionMs += TICK_MS;
            if (duration > 0 && positionMs >= (long) (duration * 1000)) {
                positionMs = (long) (duration * 1000);
                send(new PlayerEvent("timeupdate", null));
                videoPaused = true;
                send(new PlayerEvent("end", null));
                return;
            }
            send(new PlayerEvent("timeupdate", null));
            handler.postDelayed(this, TICK_MS);
        }
    };

    public PlayerWebView(Context context) { super(context); }

    public PlayerWebView(Context context, AttributeSet attrs) { super(context, attrs); }

    public PlayerWebView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setEventListener(EventListener listener) { this.eventListener = listener; }

    /** Events reach the listener asynchronously, on the main thread, as from the web player. */
    private void send(final PlayerEvent event) {
        handler.post(() -> {
            if (eventListener != null) eventListener.onEventReceived(event);
        });
    }

    /** Loads a video from the given parameters ("video" is the Dailymotion id). */
    public void load(Map<String, ?> params) {
        handler.removeCallbacks(ticker);
        this.params.clear();
        if (params != null) this.params.putAll(params);
        duration = NewsApiServer.videoDuration(String.valueOf(this.params.get("video")));
        positionMs = 0;
        videoPaused = true;
        if (!apiReady) {
            apiReady = true;
            send(new PlayerEvent("apiready", null));
        }
        send(new PlayerEvent("loadedmetadata", null));
        // as the web player, autoplay starts once the video has loaded, after this call returns
        if (playWhenReady) handler.post(this::play);
    }

    public Object getLoadedParam(String key) { return params.get(key); }

    public void play() {
        if (!videoPaused || params.get("video") == null) return;
        videoPaused = false;
        send(new PlayerEvent("play", null));
        handler.postDelayed(ticker, TICK_MS);
    }

    public void pause() {
        if (videoPaused) return;
        videoPaused = true;
        handler.removeCallbacks(ticker);
        send(new PlayerEvent("pause", null));
    }

    public void seek(double seconds) {
        positionMs = (long) (Math.max(0, seconds) * 1000);
        send(new PlayerEvent("seeked", null));
        send(new PlayerEvent("timeupdate", null));
    }

    public void mute() {
        muted = true;
        handler.post(this::sendVolume);
    }

    public void unmute() {
        muted = false;
        handler.post(this::sendVolume);
    }

    /** As the web player's, a "volume" event reports the muted state at the time it is sent. */
    private void sendVolume() {
        if (eventListener != null) eventListener.onEventReceived(new VolumeChangeEvent(null, muted));
    }

    public void setFullscreenButton(boolean fullscreen) { }

    public void showControls(boolean visible) { }

    public boolean getVideoPaused() { return videoPaused; }

    public boolean getPlayWhenReady() { return playWhenReady; }

    public void setPlayWhenReady(boolean playWhenReady) { this.playWhenReady = playWhenReady; }

    /** Position in milliseconds. */
    public long getPosition() { return positionMs; }

    /** Duration in seconds, 0 while unknown. */
    public double getDuration() { return duration; }

    public boolean isMuted() { return muted; }
}
