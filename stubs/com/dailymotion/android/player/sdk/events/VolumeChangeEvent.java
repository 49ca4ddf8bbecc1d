// Stand-in for the legacy Dailymotion Player SDK (not served by Maven Central): only the members the project calls.
package com.dailymotion.android.player.sdk.events;

public class VolumeChangeEvent extends PlayerEvent {
    private final boolean muted;

    public VolumeChangeEvent(String payload, boolean muted) {
        super("volume", payload);
        this.muted = muted;
    }

    public boolean isMuted() { return muted; }
}
