// Stand-in for the JW Player SDK 3.x (not served by Maven Central): only the members the project calls.
package com.longtailvideo.jwplayer.media.ads;

import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import java.util.List;

public class ImaAdvertising extends Advertising {
    private final ImaSdkSettings imaSdkSettings;

    public ImaAdvertising(List<AdBreak> schedule, ImaSdkSettings imaSdkSettings) {
        super(AdSource.IMA, schedule);
        this.imaSdkSettings = imaSdkSettings;
    }

    public ImaSdkSettings getImaSdkSettings() { return imaSdkSettings; }
}
