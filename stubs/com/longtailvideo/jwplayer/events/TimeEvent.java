// Stand-in for the JW Player SDK 3.x (not served by Maven Central): only the members the project calls.
package com.longtailvideo.jwplayer.events;

public class TimeEvent {
    private final double position;
    private final double duration;

    public TimeEvent(double position, double duration) {
        this.position = position;
        this.duration = duration;
    }

    public double getPosition() { return position; }

    public double getDuration() { return duration; }
}
