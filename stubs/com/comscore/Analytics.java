// Stand-in for comScore Analytics (com.comscore:android-analytics), not served by Maven Central:
// only the members the project calls. There is no comScore service: the notifications go nowhere.
package com.comscore;

public final class Analytics {

    private Analytics() {
    }

    public static void notifyUxActive() {
    }

    public static void notifyUxInactive() {
    }
}
