// Stand-in for the JW Player SDK 3.x (not served by Maven Central): only the members the project calls.
package com.longtailvideo.jwplayer.configuration;

public class PlayerConfig {
    private final boolean autostart;

    private PlayerConfig(Builder builder) { this.autostart = builder.autostart; }

    public boolean getAutostart() { return autostart; }

    public static class Builder {
        private boolean autostart;

        public Builder autostart(boolean autostart) { this.autostart = autostart; return this; }

        public PlayerConfig build() { return new PlayerConfig(this); }
    }
}
