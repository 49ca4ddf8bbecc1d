// Stand-in for the JW Player SDK 3.x (not served by Maven Central): only the members the project calls.
package com.longtailvideo.jwplayer.media.ads;

public class AdBreak {
    private final String offset;
    private final String tag;

    private AdBreak(String offset, String tag) {
        this.offset = offset;
        this.tag = tag;
    }

    public String getOffset() { return offset; }

    public String getTag() { return tag; }

    public static class Builder {
        private String offset;
        private String tag;

        public Builder offset(String offset) { this.offset = offset; return this; }

        public Builder tag(String tag) { this.tag = tag; return this; }

        public AdBreak build() { return new AdBreak(offset, tag); }
    }
}
