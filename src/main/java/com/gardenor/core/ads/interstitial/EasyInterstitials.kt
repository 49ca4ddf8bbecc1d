package com.gardenor.core.ads.interstitial

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.gardenor.core.ads.interfaces.EasyInterstitialArgs
import com.gardenor.core.ads.interstitial.loaders.EasyInterstitialLoader
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch

/**
 * One-call interstitial for an activity (the splash): loads the ad of the args, shows it if
 * [Callback.canShowInterstitial] still allows it (capping), and reports once through
 * [Callback.onInterstitialDone].
 */
object EasyInterstitials {
    interface Callback {
        /** Asked when the ad is ready; false drops it (capping, premium, activity leaving). */
        fun canShowInterstitial(): Boolean = true

        /** Called once: shown = the ad was displayed (it is closed now). */
        fun onInterstitialDone(shown: Boolean)
    }

    @JvmStatic
    fun showInterstitial(activity: ComponentActivity, args: EasyInterstitialArgs?, callback: Callback): Job? {
        val loader = args?.createInterstitialContainer(activity)
        if (loader == null) {
            callback.onInterstitialDone(false)
            return null
        }
        return activity.lifecycleScope.launch {
            var shown = false
            try {
                if (loader.load() && callback.canShowInterstitial()) {
                    shown = loader.show(activity).toList().any { it is EasyInterstitialLoader.State.Shown }
                }
            } finally {
                loader.onDestroy()
            }
            callback.onInterstitialDone(shown)
        }
    }
}
