/*
 * Static forwarders to android.util.Log for debug and error messages; the private constructor
 * keeps the class from being instantiated.
 */
package tv.melsadex.logger;

import android.util.Log;

/**
 * Console (logcat) logging.
 */
public final class ConsoleLog {

    private ConsoleLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message, Exception e) {
        Log.e(tag, message, e);
    }
}
