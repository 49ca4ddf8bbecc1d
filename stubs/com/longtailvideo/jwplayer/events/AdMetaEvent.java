// Stand-in for the JW Player SDK 3.x (not served by Maven Central): only the members the project calls.
package com.longtailvideo.jwplayer.events;

public class AdMetaEvent {
    private final Integer skipOffset;
    private final String clickThroughUrl;
    private final String skipMessage;
    private final String skipText;

    public AdMetaEvent(Integer skipOffset, String clickThroughUrl, String skipMessage, String skipText) {
        this.skipOffset = skipOffset;
        this.clickThroughUrl = clickThroughUrl;
        this.skipMessage = skipMessage;
        this.skipText = skipText;
    }

    public Integer getSkipOffset() { return skipOffset; }

    public String getClickThroughUrl() { return clickThroughUrl; }

    public String getSkipMessage() { return skipMessage; }

    public String getSkipText() { return skipText; }
}
