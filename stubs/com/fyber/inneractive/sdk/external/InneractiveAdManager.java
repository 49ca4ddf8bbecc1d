/* Stand-in for the Fyber Marketplace SDK (not served): only the members the project calls. */
package com.fyber.inneractive.sdk.external;

import android.content.Context;

public final class InneractiveAdManager {
    private InneractiveAdManager() {}
    public static void initialize(Context context, String id) { }
}
