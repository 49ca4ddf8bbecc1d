/*
 * Holds four custom dimension indexes for the legacy player's tags: video title, playing title,
 * crash details and VAST url. Each is a plain mutable int that stays 0 until its setter is called.
 */
package com.gardenor.webediads.player.models.tags.ga;

/**
 * Indexes of the custom dimensions the legacy player fills in its tags (0 = not sent).
 */
public class CustomDimensionsIds {
    private int videoTitleId;
    private int videoPlayingTitleId;
    private int crashDetailsId;
    private int vastUrlId;

    public int getVideoTitleId() { return videoTitleId; }

    public void setVideoTitleId(int id) { this.videoTitleId = id; }

    public int getVideoPlayingTitleId() { return videoPlayingTitleId; }

    public void setVideoPlayingTitleId(int id) { this.videoPlayingTitleId = id; }

    public int getCrashDetailsId() { return crashDetailsId; }

    public void setCrashDetailsId(int id) { this.crashDetailsId = id; }

    public int getVastUrlId() { return vastUrlId; }

    public void setVastUrlId(int id) { this.vastUrlId = id; }
}
