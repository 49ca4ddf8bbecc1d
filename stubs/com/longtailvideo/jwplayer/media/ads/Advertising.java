// Stand-in for the JW Player SDK 3.x (not served by Maven Central): only the members the project calls.
package com.longtailvideo.jwplayer.media.ads;

import java.util.List;

public class Advertising {
    private final AdSource client;
    private final List<AdBreak> schedule;

    public Advertising(AdSource client, List<AdBreak> schedule) {
        this.client = client;
        this.schedule = schedule;
    }

    public AdSource getClient() { return client; }

    public List<AdBreak> getSchedule() { return schedule; }
}
