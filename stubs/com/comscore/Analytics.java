// Stand-in for comScore Analytics (com.comscore:android-analytics), not served by Maven Central:
// only the members the project calls. Keeps whether the user experience is active.
package com.comscore;

public final class Analytics {

    private static boolean uxActive;
    private static int uxActiveCount;

    private Analytics() {
    }

    public static synchronized void notifyUxActive() {
        uxActive = true;
        uxActiveCount++;
    }

    public static synchronized void notifyUxInactive() {
        uxActive = false;
    }

    /** Stand-in read-back. */
    public static synchronized boolean isUxActive() {
        return uxActive;
    }

    /** Stand-in read-back: how many times notifyUxActive was called. */
    public static synchronized int getUxActiveCount() {
        return uxActiveCount;
    }
}
