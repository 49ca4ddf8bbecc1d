/* Stand-in for the Google Mobile Ads SDK 20.x (play-services-ads, not served): only the members the project calls; every request answers no fill, except interstitials, which answer one plain placeholder ad. */
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    public static final int NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN = 0;
    public static final int NATIVE_MEDIA_ASPECT_RATIO_ANY = 1;
    public static final int NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE = 2;
    public static final int NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT = 3;
    public static final int NATIVE_MEDIA_ASPECT_RATIO_SQUARE = 4;
    public static final int ADCHOICES_TOP_LEFT = 0;
    public static final int ADCHOICES_TOP_RIGHT = 1;
    public static final int ADCHOICES_BOTTOM_RIGHT = 2;
    public static final int ADCHOICES_BOTTOM_LEFT = 3;

    private final int mediaAspectRatio;
    private final int adChoicesPlacement;

    private NativeAdOptions(Builder b) { mediaAspectRatio = b.mediaAspectRatio; adChoicesPlacement = b.adChoicesPlacement; }

    public int getMediaAspectRatio() { return mediaAspectRatio; }
    public int getAdChoicesPlacement() { return adChoicesPlacement; }

    public static final class Builder {
        private int mediaAspectRatio = NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN;
        private int adChoicesPlacement = ADCHOICES_TOP_RIGHT;
        public Builder setMediaAspectRatio(int ratio) { mediaAspectRatio = ratio; return this; }
        public Builder setAdChoicesPlacement(int placement) { adChoicesPlacement = placement; return this; }
        public NativeAdOptions build() { return new NativeAdOptions(this); }
    }
}
