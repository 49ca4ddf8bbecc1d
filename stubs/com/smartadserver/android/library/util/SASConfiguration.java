/* Stand-in for the Smart AdServer display SDK 7.x (not served): only the members the project calls; every request answers no ad. */
package com.smartadserver.android.library.util;

import android.content.Context;

public final class SASConfiguration {
    private static final SASConfiguration INSTANCE = new SASConfiguration();
    private int siteId;
    private boolean configured;

    public static SASConfiguration getSharedInstance() { return INSTANCE; }

    public void configure(Context context, int siteId) { this.siteId = siteId; this.configured = true; }
    public boolean isConfigured() { return configured; }
    public int getSiteId() { return siteId; }
}
