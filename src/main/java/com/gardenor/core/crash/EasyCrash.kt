package com.gardenor.core.crash

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Reports a caught (non-fatal) exception: to Logcat and to Crashlytics, with the message as a log
 * line so the report shows where it came from.
 */
object EasyCrash {

    @JvmStatic
    fun logException(tag: String, message: String, exception: Throwable) {
        Log.e(tag, message, exception)
        try {
            FirebaseCrashlytics.getInstance().apply {
                log("$tag: $message")
                recordException(exception)
            }
        } catch (e: RuntimeException) {
            // Crashlytics not initialised (no Firebase app): Logcat is all we have.
            Log.w(tag, "Crashlytics unavailable", e)
        }
    }
}
