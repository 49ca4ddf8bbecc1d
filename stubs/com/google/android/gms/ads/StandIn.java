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
}
