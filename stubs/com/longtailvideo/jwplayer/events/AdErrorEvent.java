// Stand-in for the JW Player SDK 3.x (not served by Maven Central): only the members the project calls.
package com.longtailvideo.jwplayer.events;

public class AdErrorEvent {
    private final String message;

    public AdErrorEvent(String message) { this.message = message; }

    public String getMessage() { return message; }
}
