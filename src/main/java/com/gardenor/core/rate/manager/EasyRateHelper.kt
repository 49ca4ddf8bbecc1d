/*
 * Supplies the app-specific hooks the rating manager relies on: activities to skip, the launch
 * activity, the prompt interval, support mail and optional tagging. Subclasses provide the splash
 * activity and mail fields, while the rest have overridable defaults.
 */
package com.gardenor.core.rate.manager

import android.app.Activity
import android.content.Context
import com.gardenor.core.rate.activity.EasyRateActivity
import com.gardenor.core.application.managers.EasyApplicationStateManager
import com.gardenor.util.contact.ContactUtil
import com.gardenor.util.primitives.ReflectionUtil

abstract class EasyRateHelper(context: Context) {
    private val context = context.applicationContext
    protected val stateManager = EasyApplicationStateManager[context]
    /**
     * Count-based calls between prompts; the manager resets its countdown whenever this differs
     * from its stored value.
     */
    open val recurrence = 5

    /**
     * true if the rating must be using the app opening count as a reference, false if it must available from anywhere
     */
    abstract fun shouldUseCountBasedLogic(): Boolean

    /**
     * Resolves the launcher activity's class name through the package manager and reflection,
     * giving null when there is no launch intent or no class is found.
     */
    open fun getStartingActivity(): Class<out Activity>? =
        context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?.component
            ?.className
            ?.let { ReflectionUtil.getClass(it)?.asSubclass(Activity::class.java) }

    protected abstract fun getSplashActivity(): Class<out Activity>?

    protected open fun getIgnoredActivities(): List<Class<out Activity>> =
        listOfNotNull(getSplashActivity(), EasyRateActivity::class.java)

    /**
     * A null activity counts as ignored, as does any instance of the splash or rating activity.
     */
    open fun ignoreActivity(activity: Activity?) =
        activity == null || getIgnoredActivities().any { it.isInstance(activity) }

    open fun hasActiveActivity() = stateManager.hasActiveActivity()

    open fun tag(context: Context, answer: Int) = Unit

    open fun disableNextBackgroundInterstitial() = Unit

    protected abstract fun getSupportMailAddress(): String
    protected abstract fun getSupportMailSubject(): String
    open fun sendSupportMail(context: Context) =
        ContactUtil.sendSupportMail(context, getSupportMailAddress(), getSupportMailSubject())
}
