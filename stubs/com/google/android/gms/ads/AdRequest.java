/* Stand-in for the Google Mobile Ads SDK 20.x (play-services-ads, not served): only the members the project calls; every request answers no fill, except interstitials, which answer one plain placeholder ad. */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest() {}

    public static class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
