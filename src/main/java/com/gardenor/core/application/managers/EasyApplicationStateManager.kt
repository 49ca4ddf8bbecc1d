package com.gardenor.core.application.managers

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import com.gardenor.util.application.DefaultLifecycleCallbacksAdapter
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells whether the app is in the foreground (at least one started activity) or in the
 * background, and notifies listeners when it switches. An activity recreated for a configuration
 * change (rotation) does not count as a switch.
 *
 * It counts the activities started after its creation, so it must be created early (the first
 * `get` call, at the latest in the first activity's onCreate).
 */
@SuppressLint("StaticFieldLeak")
class EasyApplicationStateManager private constructor(context: Context) {

    interface EasyApplicationStateListener {
        /**
         * The app came back to the foreground with [toActivity], after [millisInBackground] ms in
         * the background (0 the first time).
         */
        fun onBecameForeground(toActivity: Activity, millisInBackground: Long)

        /** The last started activity stopped: the app is no longer visible. */
        fun onBecameBackground()
    }

    companion object {
        @Volatile
        private var INSTANCE: EasyApplicationStateManager? = null

        @JvmStatic
        operator fun get(context: Context): EasyApplicationStateManager =
            INSTANCE ?: synchronized(EasyApplicationStateManager::class.java) {
                INSTANCE ?: EasyApplicationStateManager(context).also { INSTANCE = it }
            }
    }

    private val listeners = CopyOnWriteArrayList<EasyApplicationStateListener>()
    private var startedActivities = 0
    private var changingConfiguration = false
    /** Elapsed-realtime of the last switch to the background, to measure its length. */
    private var backgroundElapsed = 0L
    private var lastBackgroundTimestamp = 0L

    init {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(
            object : DefaultLifecycleCallbacksAdapter() {
                override fun onActivityStarted(activity: Activity) = onStarted(activity)
                override fun onActivityStopped(activity: Activity) = onStopped(activity)
            }
        )
    }

    fun addStateListener(listener: EasyApplicationStateListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    /** True while no activity of the app is started (visible). */
    @Synchronized
    fun isAppInBackground(): Boolean = startedActivities == 0 && !changingConfiguration

    /** True while at least one activity of the app is started. */
    fun hasActiveActivity(): Boolean = !isAppInBackground()

    /** Wall-clock time (ms) of the last switch to the background, 0 if it never happened. */
    @Synchronized
    fun getLastBackgroundTimestamp(): Long = lastBackgroundTimestamp

    private fun onStarted(activity: Activity) {
        val becameForeground: Boolean
        val millisInBackground: Long
        synchronized(this) {
            startedActivities++
            becameForeground = startedActivities == 1 && !changingConfiguration
            changingConfiguration = false
            millisInBackground = if (backgroundElapsed == 0L) 0L else SystemClock.elapsedRealtime() - backgroundElapsed
        }
        if (becameForeground) listeners.forEach { it.onBecameForeground(activity, millisInBackground) }
    }

    private fun onStopped(activity: Activity) {
        val becameBackground: Boolean
        synchronized(this) {
            // An activity started before this manager existed was never counted.
            if (startedActivities == 0) return
            startedActivities--
            if (startedActivities == 0 && activity.isChangingConfigurations) {
                // Its new instance starts right away: not a switch to the background.
                changingConfiguration = true
                becameBackground = false
            } else {
                becameBackground = startedActivities == 0
            }
            if (becameBackground) {
                backgroundElapsed = SystemClock.elapsedRealtime()
                lastBackgroundTimestamp = System.currentTimeMillis()
            }
        }
        if (becameBackground) listeners.forEach { it.onBecameBackground() }
    }
}
