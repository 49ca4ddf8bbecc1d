/*
 * Each of the seven callbacks returns Unit with no side effect. The class is open and the
 * overrides stay open, so a subclass can override any subset. Callbacks it leaves alone ignore
 * their activity and bundle.
 */
package com.gardenor.util.application

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * [Application.ActivityLifecycleCallbacks] whose callbacks do nothing, so a subclass overrides only
 * those it needs.
 */
open class DefaultLifecycleCallbacksAdapter : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
