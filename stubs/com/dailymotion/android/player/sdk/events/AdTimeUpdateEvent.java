// Stand-in for the legacy Dailymotion Player SDK (not served by Maven Central): only the members the project calls.
package com.dailymotion.android.player.sdk.events;

public class AdTimeUpdateEvent extends PlayerEvent {
    private final String time;

    public AdTimeUpdateEvent(String payload, String time) {
        super("ad_timeupdate", payload);
        this.time = time;
    }

    public String getTime() { return time; }
}
