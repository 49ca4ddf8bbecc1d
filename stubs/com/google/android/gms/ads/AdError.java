/* Stand-in for the Google Mobile Ads SDK 20.x (play-services-ads, not served): only the members the project calls; every request answers no fill, except interstitials, which answer one plain placeholder ad. */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final AdError cause;

    public AdError(int code, String message, String domain) { this(code, message, domain, null); }
    public AdError(int code, String message, String domain, AdError cause) {
        this.code = code; this.message = message; this.cause = cause;
    }
    public int getCode() { return code; }
    public String getMessage() { return message; }
    public AdError getCause() { return cause; }
    @Override public String toString() { return "AdError(" + code + ", " + message + ")"; }
}
