package com.gardenor.webediads.player.models.tags.ga;

/**
 * Indexes of the custom metrics the legacy player fills in its tags (0 = not sent).
 */
public class CustomMetricsIds {
    private int videoPlayingLengthId;

    public int getVideoPlayingLengthId() { return videoPlayingLengthId; }

    public void setVideoPlayingLengthId(int id) { this.videoPlayingLengthId = id; }
}
