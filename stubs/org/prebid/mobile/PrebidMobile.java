/* Stand-in for Prebid Mobile 2.1.x (not served): only the members the project calls; demand fetches answer no bids and leave the request as it is. */
package org.prebid.mobile;

import android.content.Context;

import org.prebid.mobile.api.data.InitializationStatus;
import org.prebid.mobile.rendering.listeners.SdkInitializationListener;

public class PrebidMobile {
    private static volatile boolean initialized;

    public static boolean isSdkInitialized() { return initialized; }

    /** Nothing to reach: the stand-in is ready at once and reports SUCCEEDED. */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        initialized = true;
        if (listener != null) listener.onInitializationComplete(InitializationStatus.SUCCEEDED);
    }
}
