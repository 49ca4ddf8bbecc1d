/* Stand-in for the Ogury SDK (not served): only the members the project calls. */
package com.ogury.sdk;

public final class Ogury {
    private Ogury() {}
    public static void start(OguryConfiguration config) { }
}
