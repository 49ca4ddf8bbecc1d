/* Stand-in for the Google Mobile Ads SDK 20.x (play-services-ads, not served): only the members the project calls; every request answers no fill, except interstitials, which answer one plain placeholder ad. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Posts the stand-in's answers on the main thread, as the SDK does. */
public final class StandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private StandIn() {}
    public static void post(Runnable r) { MAIN.post(r); }
    public static LoadAdError noFill() { return LoadAdError.noFill(); }

    private static final java.util.List<String> LOG = new java.util.ArrayList<>();

    /** Keeps what the app asked for, e.g. "banner:<unit>", "native:<unit>", "inter:<unit>", "shown:<unit>". */
    public static synchronized void record(String entry) { LOG.add(entry); }

    /** Stand-in read-back: what the app asked for since the last clear, oldest first. */
    public static synchronized java.util.List<String> requests() { return new java.util.ArrayList<>(LOG); }

    public static synchronized void clear() { LOG.clear(); }
}
