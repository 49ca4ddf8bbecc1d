package com.gardenor.core.ads.smart.managers

import android.content.Context
import com.smartadserver.android.library.util.SASConfiguration

/**
 * Smart AdServer set-up: configures the SDK with the app's site id, which args without their own
 * site id use.
 */
class EasySmartQueriesManager private constructor() {
    var siteId: Int = 0
        private set

    val isInitialized: Boolean
        get() = siteId > 0

    fun init(context: Context, siteId: Int) {
        this.siteId = siteId
        SASConfiguration.getSharedInstance().configure(context.applicationContext, siteId)
    }

    companion object {
        private val instance by lazy { EasySmartQueriesManager() }

        @JvmStatic
        fun get(): EasySmartQueriesManager = instance
    }
}
