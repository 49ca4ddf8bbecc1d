/*
 * Lists the callbacks a host activity implements to receive playback events, errors, closing
 * actions and analytics from the player. PlayerFragment takes the activity as host in onAttach
 * only when it implements this interface.
 */
package com.gardenor.webediads.player.interfaces;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.gardenor.core.player.model.Video;
import com.gardenor.webediads.player.models.PlayerEvent;
import com.gardenor.webediads.player.models.StepProcess;
import com.gardenor.webediads.player.models.tags.ga.CustomDimensions;
import com.gardenor.webediads.player.models.tags.ga.CustomMetrics;

/**
 * Callbacks from the legacy player to the activity that hosts it.
 */
public interface PlayerInterface {
    /**
     * PlayerFragment passes the ExoPlayer error type as what and 0 as extra.
     */
    void onMainContentVideoError(int what, int extra);

    void onPlayerEnd();

    void onCloseButtonClicked();

    void onCancelLoading();

    /**
     * PlayerFragment puts the position in milliseconds in the bundle under
     * PlayerFragment.EXTRA_POSITION.
     */
    void onPlayerEvent(StepProcess stepProcess, PlayerEvent playerEvent, Bundle bundle);

    /** Optional view shown by the player during a step, or null. */
    Fragment getAdditionalLayout(StepProcess stepProcess);

    void onDebug(String tag, String message);

    void onExtraDataNeeded(String key);

    String getAdvertisingId();

    Boolean isAdvertisingOptOut();

    void onFullscreenChanged(boolean fullscreen);

    void onMuteChanged(boolean muted);

    /**
     * PlayerFragment sends the category video, the action play or complete, and the content title
     * as the label.
     */
    void onTaggingGoogleAnalytics(CustomDimensions customDimensions, CustomMetrics customMetrics,
                                  String eventCategory, String eventAction, String eventLabel);

    void onPlayerBarClose();

    void onPipCloseClick();

    void onVideoSuggestionClick(Video video);
}
