// Stand-in for GameAnalytics (com.gameanalytics.sdk:gameanalytics-android), not served by Maven
// Central: only the members the project calls, plus the state GameAnalytics keeps.
package com.gameanalytics.sdk.state;

import java.util.List;

public final class GAState {

    public static volatile boolean initialized;
    public static volatile boolean sessionStarted;
    public static volatile boolean manualSessionHandling;
    @SuppressWarnings("unchecked")
    public static final List<String>[] availableDimensions = new List[]{null, null, null};
    private static final String[] dimensions = new String[3];

    private GAState() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean sessionIsStarted() {
        return sessionStarted;
    }

    public static String getDimension01() {
        return dimensions[0];
    }

    public static String getDimension02() {
        return dimensions[1];
    }

    public static String getDimension03() {
        return dimensions[2];
    }

    /**
     * A value outside the configured ones for that slot is refused (the slot keeps its value);
     * null clears it.
     */
    public static synchronized void setDimension(int slot, String value) {
        List<String> allowed = availableDimensions[slot];
        if (value != null && allowed != null && !allowed.contains(value)) {
            return;
        }
        dimensions[slot] = value;
    }
}
