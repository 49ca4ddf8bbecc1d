// Stand-in for the legacy Dailymotion Player SDK (not served by Maven Central): only the members the project calls.
package com.dailymotion.android.player.sdk.events;

public class PlayerEvent {
    private final String name;
    private final String payload;

    public PlayerEvent(String name, String payload) {
        this.name = name;
        this.payload = payload;
    }

    public String getName() { return name; }

    public String getPayload() { return payload; }
}
