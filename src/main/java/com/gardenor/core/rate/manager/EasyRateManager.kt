/*
 * Decides when to show the rating activity, keeping its countdown, interval, highest version code
 * and opt-out flag in the easy_rating preferences. After init receives a helper, two hooks call
 * launchIfNeeded when the helper uses count-based logic: coming to the foreground on a non-ignored
 * activity, and a fresh creation of the starting activity. Each call lowers the countdown and
 * opens the rating activity once it reaches zero. An in-memory flag blocks further prompts until
 * onRateActivityFinished clears it.
 */
package com.gardenor.core.rate.manager

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.gardenor.core.rate.activity.EasyRateActivity
import com.gardenor.core.application.managers.EasyApplicationStateManager.EasyApplicationStateListener
import com.gardenor.core.application.managers.EasyApplicationStateManager
import com.gardenor.util.application.AppsUtil
import com.gardenor.util.application.DefaultLifecycleCallbacksAdapter
import com.gardenor.util.application.boolPref
import com.gardenor.util.application.intPref
import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint("StaticFieldLeak")
class EasyRateManager private constructor(context: Context) {
    companion object {
        private const val TAG = "EasyRateManager"
        private const val RATE_PREFS = "easy_rating"
        private const val REMAINING = "REMAINING"
        private const val RECURRENCE = "RECURRENCE"
        private const val LAST_CHECKED_VERSION = "lastCheckedVersion"
        private const val DO_NOT_ASK_AGAIN = "doNotAsk"

        @Volatile
        private var INSTANCE: EasyRateManager? = null
        private val INIT_LOCK = Any()

        @JvmStatic
        operator fun get(context: Context): EasyRateManager = INSTANCE ?: synchronized(EasyRateManager::class.java) {
            INSTANCE ?: EasyRateManager(context).also { INSTANCE = it }
        }
    }

    private val context = context.applicationContext
    private val rateActivityShown = AtomicBoolean()

    lateinit var rateHelper: EasyRateHelper

    private var lastCheckedVersion by context.intPref(RATE_PREFS, LAST_CHECKED_VERSION, Int.MIN_VALUE)
    private var doNotAskAgain: Boolean by context.boolPref(RATE_PREFS, DO_NOT_ASK_AGAIN)

    private var remaining: Int by context.intPref(RATE_PREFS, REMAINING)
    /**
     * Defaults to Int.MAX_VALUE, so a smaller helper interval differs from it on the first read
     * and seeds the countdown.
     */
    private var savedRecurrence: Int by context.intPref(RATE_PREFS, RECURRENCE, Int.MAX_VALUE)
    /**
     * Reads the helper's interval; if it differs from the stored one, both the stored interval and
     * the countdown take the new value. Without a helper it yields Int.MAX_VALUE.
     */
    private val recurrence: Int
        get() {
            return if (checkInit()) {
                rateHelper.recurrence.also {
                    if (it != savedRecurrence) {
                        savedRecurrence = it
                        remaining = it
                    }
                }
            } else {
                Int.MAX_VALUE
            }
        }

    fun init(helper: EasyRateHelper) {
        synchronized(INIT_LOCK) { rateHelper = helper }
        checkCurrentVersion()

        EasyApplicationStateManager.get(context).addStateListener(
            object : EasyApplicationStateListener {
                override fun onBecameForeground(toActivity: Activity, millisInBackground: Long) {
                    if (!helper.ignoreActivity(toActivity) && canAsk() && helper.shouldUseCountBasedLogic()) {
                        launchIfNeeded()
                    }
                }

                override fun onBecameBackground() = Unit
            })

        (context.applicationContext as Application).registerActivityLifecycleCallbacks(
            object : DefaultLifecycleCallbacksAdapter() {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    // A null savedInstanceState limits this to fresh creations, so rotations and
                    // restores don't count as openings.
                    if (savedInstanceState == null && helper.shouldUseCountBasedLogic()) {
                        val startingActivity = helper.getStartingActivity()
                        if (startingActivity?.isInstance(activity) == true && canAsk()) {
                            launchIfNeeded()
                        }
                    }
                }
            })
    }

    fun checkInit(): Boolean = synchronized(INIT_LOCK) {
        if (this::rateHelper.isInitialized) {
            true
        } else {
            Log.e(TAG, "EasyRateManager must be initialized before any use")
            false
        }
    }

    @Synchronized
    fun canAsk() = checkInit() && !doNotAskAgain && !rateActivityShown.get()

    fun onRateActivityFinished() = rateActivityShown.set(false)
    fun launchRating(useCountBasedLogic: Boolean) {
        if (useCountBasedLogic) {
            // With recurrence 5 and remaining 1, this call drops it to 0, shows the prompt and
            // sets it back to 5, so five more calls are needed for the next one.
            remaining--
            if (remaining <= 0) {
                // The flag is set before checking for an active activity and cleared if none
                // exists; remaining is then not reset, so it stays at or below zero and the next
                // call prompts.
                rateActivityShown.set(true)
                if (rateHelper.hasActiveActivity()) {
                    EasyRateActivity.startActivity(context)
                    remaining = recurrence
                } else {
                    rateActivityShown.set(false)
                }
            }
        } else {
            // Without count logic, every eligible call prompts, limited only by the shown flag.
            rateActivityShown.set(true)
            if (rateHelper.hasActiveActivity()) {
                EasyRateActivity.startActivity(context)
            } else {
                rateActivityShown.set(false)
            }
        }
    }

    @Synchronized
    fun checkCurrentVersion() {
        if (checkInit()) {
            val versionCode = AppsUtil.getVersionCode(context)
            if (versionCode > lastCheckedVersion) {
                lastCheckedVersion = versionCode
            }
        }
    }

    @Synchronized
    fun launchIfNeeded(): Boolean {
        return if (checkInit() && canAsk()) {
            checkCurrentVersion()
            launchRating(rateHelper.shouldUseCountBasedLogic())
            true
        } else {
            false
        }
    }

    @Synchronized
    fun stopAsking(doNotAsk: Boolean) {
        if (checkInit()) {
            doNotAskAgain = doNotAsk
        }
    }
}
