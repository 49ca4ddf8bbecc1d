package com.gardenor.core.ads.prebid

import android.content.Context
import androidx.startup.Initializer
import com.gardenor.core.ads.google.dfp.models.EasyDfpArgs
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
        EasyDfpArgs.setApplicationContext(context)
        PrebidMobile.initializeSdk(context.applicationContext, object : SdkInitializationListener {
            override fun onInitializationComplete(status: InitializationStatus) {
                lastStatus = status
                sdkInitialisationListener.forEach { it.onInitializationComplete(status) }
            }
        })
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    companion object {
        /** Listeners waiting for the SDK; a listener may remove itself while being called. */
        val sdkInitialisationListener: MutableSet<SdkInitializationListener> = CopyOnWriteArraySet()

        @Volatile
        var lastStatus: InitializationStatus? = null
            private set
    }
}
