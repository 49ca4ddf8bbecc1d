/*
 * Runs one playback session in a fragment that builds its own view: a PlayerView with a close
 * button on top. play() may come before or after the view exists, because playRequested remembers
 * it and prepare runs from whichever of play or onViewCreated comes second. prepare fetches the
 * VAST answer on a plain thread. Back on the main thread it queues the pre-roll, if any, and the
 * content as two items of one playlist, so window index 0 is the ad only while hasPreroll is set.
 * Player callbacks go through onStateChanged, where the playing flag stops repeated ready states
 * from reporting Play twice. onDestroyView releases the player and resets the preparation flags.
 */
package com.gardenor.webediads.player.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.introspect.VisibilityChecker;
import com.fasterxml.jackson.dataformat.xml.JacksonXmlModule;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.gardenor.core.player.model.VastModel;
import com.gardenor.puresocle.utils.ExoEventListener;
import com.gardenor.webediads.player.interfaces.PlayerInterface;
import com.gardenor.webediads.player.models.ContentMedia;
import com.gardenor.webediads.player.models.PlayerEvent;
import com.gardenor.webediads.player.models.PlayerParams;
import com.gardenor.webediads.player.models.StepProcess;
import com.gardenor.webediads.player.models.UiConfiguration;
import com.gardenor.webediads.player.models.tags.ga.CustomDimensions;
import com.gardenor.webediads.player.models.tags.ga.CustomDimensionsIds;
import com.gardenor.webediads.player.models.tags.ga.CustomMetrics;
import com.gardenor.webediads.player.models.tags.ga.CustomMetricsIds;
import com.gardenor.webediads.player.models.tags.ga.GoogleAnalyticsIds;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * Legacy full-screen player built on ExoPlayer. It plays the pre-roll of the content's VAST URL
 * (when the ad server answers one) and then the content, and reports to the host activity through
 * {@link PlayerInterface}: Play, Pause and Stop events, the end, errors, the close button and its
 * Google Analytics tags.
 */
public class PlayerFragment extends Fragment {

    private static final String TAG = "WebediaPlayer";
    private static final String ARG_PARAMS = "player_params";
    /**
     * Key of the playback position, in milliseconds, put in every event bundle.
     */
    public static final String EXTRA_POSITION = "position";

    /**
     * Set only by Builder and not kept in the arguments, so a fragment recreated by the system has
     * these null, and the close tint and tagging are then skipped.
     */
    private UiConfiguration uiConfiguration;
    private GoogleAnalyticsIds googleAnalyticsIds;
    /**
     * Set only when the attaching context implements PlayerInterface; every callback is skipped
     * while it is null.
     */
    private PlayerInterface host;
    private SimpleExoPlayer player;
    private PlayerView playerView;
    /**
     * Set by play and never cleared, so a recreated view prepares and starts on its own.
     */
    private boolean playRequested;
    /**
     * True once prepare has accepted the media, so play and onResume do not prepare twice; it is
     * reset with the player.
     */
    private boolean prepared;
    /**
     * True between a Play event and its matching Pause or Stop.
     */
    private boolean playing;
    /**
     * Makes the play tag fire only on the first start of the content, not after each pause or a
     * new view.
     */
    private boolean contentStartTagged;
    /**
     * Decides whether window index 0 is the ad or the content.
     */
    private boolean hasPreroll;
    /**
     * Brings the VAST result back to the main thread; its queue is cleared in onDestroyView.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The media is not set here but later, through setArguments(PlayerParams).
     */
    public static class Builder {
        private UiConfiguration uiConfiguration;
        private GoogleAnalyticsIds googleAnalyticsIds;

        public Builder setUiConfiguration(UiConfiguration uiConfiguration) {
            this.uiConfiguration = uiConfiguration;
            return this;
        }

        public Builder setGoogleAnalyticsIds(GoogleAnalyticsIds googleAnalyticsIds) {
            this.googleAnalyticsIds = googleAnalyticsIds;
            return this;
        }

        public PlayerFragment build() {
            PlayerFragment fragment = new PlayerFragment();
            fragment.uiConfiguration = uiConfiguration;
            fragment.googleAnalyticsIds = googleAnalyticsIds;
            return fragment;
        }
    }

    /** Sets what to play; kept in the fragment arguments. */
    public void setArguments(PlayerParams params) {
        // This replaces the whole arguments bundle, and Fragment.setArguments throws once the
        // fragment's state has been saved.
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAMS, params);
        setArguments(args);
    }

    @Nullable
    private PlayerParams getPlayerParams() {
        Bundle args = getArguments();
        return args != null ? (PlayerParams) args.getParcelable(ARG_PARAMS) : null;
    }

    /** Starts playback as soon as the player view exists. */
    public void play() {
        // Before onViewCreated the player is null and only the flag is set; after it, the first
        // call prepares and later calls just resume.
        playRequested = true;
        if (player != null && !prepared) prepare();
        else if (player != null) player.setPlayWhenReady(true);
    }

    /** Duration of the content in seconds, 0 while unknown. */
    public int getDuration() {
        // player.getDuration() gives the length of the current item, so during the pre-roll 0 is
        // returned instead of the ad's length.
        if (player == null || hasPreroll && player.getCurrentWindowIndex() == 0) return 0;
        long duration = player.getDuration();
        // The length is not known yet when it is TIME_UNSET; otherwise it is truncated, so 95400
        // ms gives 95.
        return duration == C.TIME_UNSET ? 0 : (int) (duration / 1000);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof PlayerInterface) host = (PlayerInterface) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        // Black fills the space the video leaves when its aspect ratio does not match the frame.
        root.setBackgroundColor(Color.BLACK);
        playerView = new PlayerView(context);
        root.addView(playerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageButton close = new ImageButton(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setBackground(null);
        // Tinted only when a UiConfiguration was given; otherwise the system icon keeps its
        // colour.
        if (uiConfiguration != null) close.setImageTintList(ColorStateList.valueOf(uiConfiguration.getCloseButtonColor()));
        close.setOnClickListener(v -> {
            if (host != null) host.onCloseButtonClicked();
        });
        // 48 dp in pixels; at density 3.0 the button is 144 px square.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        root.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The player exists only between this callback and onDestroyView, which releases it.
        player = new SimpleExoPlayer.Builder(requireContext()).build();
        playerView.setPlayer(player);
        player.addListener(new ExoEventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                onStateChanged(playWhenReady, playbackState);
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                // Leaving the pre-roll for the content
                if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION && hasPreroll && player.getCurrentWindowIndex() > 0) {
                    // Stop is sent for the ad and playing is cleared, so the following
                    // onStateChanged sends a fresh Play for the content step, which also fires the
                    // play tag.
                    notifyEvent(PlayerEvent.Stop, StepProcess.PREROLL);
                    playing = false;
                    onStateChanged(player.getPlayWhenReady(), player.getPlaybackState());
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                Log.e(TAG, "playback error", error);
                // The ExoPlayer error type goes as the first code; the second is 0 here.
                if (host != null) host.onMainContentVideoError(error.type, 0);
            }
        });
        // If play came before the view existed, preparation was deferred until now.
        if (playRequested) prepare();
    }

    private StepProcess currentStep() {
        return hasPreroll && player != null && player.getCurrentWindowIndex() == 0 ? StepProcess.PREROLL : StepProcess.CONTENT;
    }

    private void onStateChanged(boolean playWhenReady, int playbackState) {
        StepProcess step = currentStep();
        // Buffering during playback goes READY, BUFFERING, READY with playing still true, so no
        // second Play is sent.
        if (playbackState == Player.STATE_READY && playWhenReady && !playing) {
            playing = true;
            notifyEvent(PlayerEvent.Play, step);
            if (step == StepProcess.CONTENT && !contentStartTagged) {
                contentStartTagged = true;
                tagGoogleAnalytics("play");
            }
        } else if (playbackState == Player.STATE_READY && !playWhenReady && playing) {
            playing = false;
            notifyEvent(PlayerEvent.Pause, step);
        } else if (playbackState == Player.STATE_ENDED) {
            playing = false;
            notifyEvent(PlayerEvent.Stop, StepProcess.CONTENT);
            tagGoogleAnalytics("complete");
            if (host != null) host.onPlayerEnd();
        }
    }

    private void notifyEvent(PlayerEvent event, StepProcess step) {
        if (host == null) return;
        Bundle bundle = new Bundle();
        // The position is within the current item, so during the pre-roll it is the position in
        // the ad.
        bundle.putLong(EXTRA_POSITION, player != null ? player.getCurrentPosition() : 0L);
        host.onPlayerEvent(step, event, bundle);
    }

    /** Loads the pre-roll (on a background thread) and then the content. */
    private void prepare() {
        PlayerParams params = getPlayerParams();
        final ContentMedia media = params != null ? params.getContentMedia() : null;
        // With nothing to play, the host is told loading was cancelled and prepared stays false,
        // so a later play call tries again.
        if (media == null || TextUtils.isEmpty(media.getContentUrl())) {
            if (host != null) host.onCancelLoading();
            return;
        }
        // Set before the fetch starts so a second play during the network call does not start
        // another fetch.
        prepared = true;
        final String vastUrl = media.getPrerollVastUrl();
        if (TextUtils.isEmpty(vastUrl)) {
            start(media, null);
            return;
        }
        // The network read stays off the main thread, and the result is posted back because the
        // player is used from the main thread it was built on.
        new Thread(() -> {
            String adUrl = fetchPrerollMediaFile(vastUrl);
            mainHandler.post(() -> {
                // The view may have been destroyed meanwhile; with no player the result is
                // dropped.
                if (player != null) start(media, adUrl);
            });
        }).start();
    }

    private void start(ContentMedia media, @Nullable String adUrl) {
        List<MediaItem> items = new ArrayList<>();
        // Decided by the fetched media file, not by the VAST URL, so a VAST answer with no media
        // file gives the content alone.
        hasPreroll = adUrl != null;
        if (hasPreroll) items.add(MediaItem.fromUri(adUrl));
        items.add(MediaItem.fromUri(media.getContentUrl()));
        player.setMediaItems(items);
        player.prepare();
        player.setPlayWhenReady(playRequested);
    }

    /** First media file of the VAST answer, or null (no fill, error). */
    @Nullable
    private static String fetchPrerollMediaFile(String vastUrl) {
        try {
            JacksonXmlModule module = new JacksonXmlModule();
            // Lists are read from repeated elements without a wrapping element.
            module.setDefaultUseWrapper(false);
            XmlMapper mapper = new XmlMapper(module);
            // Elements that VastModel does not declare are ignored instead of failing the whole
            // parse.
            mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            // Fields are bound even when private, without setters.
            mapper.setVisibility(VisibilityChecker.Std.defaultInstance().withFieldVisibility(JsonAutoDetect.Visibility.ANY));
            // Fetches and parses in one call; any URI, network or XML failure lands in the catch
            // and means no pre-roll.
            VastModel model = mapper.readValue(new URI(vastUrl).toURL(), VastModel.class);
            List<String> files = model.getMediaFiles();
            // Two media files give the first one; none gives null, and the content plays alone.
            return files == null || files.isEmpty() ? null : files.get(0);
        } catch (Exception e) {
            Log.w(TAG, "no pre-roll: " + e.getMessage());
            return null;
        }
    }

    private void tagGoogleAnalytics(String action) {
        // Without analytics ids nothing is sent.
        if (host == null || googleAnalyticsIds == null) return;
        PlayerParams params = getPlayerParams();
        ContentMedia media = params != null ? params.getContentMedia() : null;
        String title = media != null ? media.getContentTitle() : "";
        CustomDimensions dimensions = new CustomDimensions();
        CustomDimensionsIds dimensionsIds = googleAnalyticsIds.getCustomDimensionsIds();
        if (dimensionsIds != null) {
            // An id of 0 or below means the dimension is not configured, so it is left out; the
            // metric below follows the same rule.
            if (dimensionsIds.getVideoTitleId() > 0) dimensions.put(dimensionsIds.getVideoTitleId(), title);
            if (dimensionsIds.getVideoPlayingTitleId() > 0) dimensions.put(dimensionsIds.getVideoPlayingTitleId(), title);
            if (dimensionsIds.getVastUrlId() > 0 && media != null && media.getPrerollVastUrl() != null) {
                dimensions.put(dimensionsIds.getVastUrlId(), media.getPrerollVastUrl());
            }
        }
        CustomMetrics metrics = new CustomMetrics();
        CustomMetricsIds metricsIds = googleAnalyticsIds.getCustomMetricsIds();
        if (metricsIds != null && metricsIds.getVideoPlayingLengthId() > 0) {
            // Sent in whole seconds as a float, for example 95.0, or 0 while the length is
            // unknown.
            metrics.put(metricsIds.getVideoPlayingLengthId(), (float) getDuration());
        }
        // The category is fixed as video, and the title is sent as the label.
        host.onTaggingGoogleAnalytics(dimensions, metrics, "video", action, title);
    }

    @Override
    public void onPause() {
        super.onPause();
        // playRequested is kept, so onResume restarts playback.
        if (player != null) player.setPlayWhenReady(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only a session that was both prepared and requested.
        if (player != null && prepared && playRequested) player.setPlayWhenReady(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending VAST result so it cannot call start on a released player.
        mainHandler.removeCallbacksAndMessages(null);
        if (playerView != null) playerView.setPlayer(null);
        if (player != null) {
            player.release();
            player = null;
        }
        // Reset with the player so the next view prepares again, while playRequested and
        // contentStartTagged are kept.
        prepared = false;
        playing = false;
    }
}
