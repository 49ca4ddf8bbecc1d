package com.gardenor.core.ads.prebid

import android.content.Context
import androidx.startup.Initializer
import org.prebid.mobile.PrebidMobile
import org.prebid.mobile.api.data.InitializationStatus
import org.prebid.mobile.rendering.listeners.SdkInitializationListener
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Run by androidx.startup: starts Prebid and tells the waiting requests
 * ([sdkInitialisationListener]) once it is ready.
 */
class PrebidInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        PrebidMobile.initializeSdk(context.applicationContext, object : SdkInitializationListener {
            override fun onInitializationComplete(status: InitializationStatus) {
                sdkInitialisationListener.forEach { it.onInitializationComplete(status) }
            }
        })
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    companion object {
        /** Listeners waiting for the SDK; a listener may remove itself while being called. */
        val sdkInitialisationListener: MutableSet<SdkInitializationListener> = CopyOnWriteArraySet()
    }
}
