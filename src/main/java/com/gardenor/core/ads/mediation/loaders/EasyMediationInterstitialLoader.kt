package com.gardenor.core.ads.mediation.loaders

import android.content.Context
import androidx.activity.ComponentActivity
import com.gardenor.core.ads.interstitial.loaders.EasyInterstitialLoader
import com.gardenor.core.ads.mediation.models.EasyMediationArgs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Interstitial of the first network of an [EasyMediationArgs] that has an ad: the loaders are
 * tried in the args' order, and the one that loaded is shown.
 */
class EasyMediationInterstitialLoader(context: Context, override val args: EasyMediationArgs) :
    EasyInterstitialLoader<EasyMediationArgs>(context) {

    private val loaders = args.interstitalArgs().mapNotNull { it.createInterstitialContainer(context) }
    private val loadedState = MutableStateFlow(false)
    private var loaded: EasyInterstitialLoader<*>? = null

    override val adLoaded: Flow<Boolean> = loadedState

    override suspend fun doLoad() {
        loaded = null
        loadedState.value = false
        var lastError: Throwable? = null
        for (loader in loaders) {
            if (loader.load()) {
                loaded = loader
                loadedState.value = true
                return
            }
            lastError = loader.lastError ?: lastError
        }
        // No network had an ad: the last error, if any, is the load's error.
        lastError?.let { throw it }
    }

    override fun doShow(activity: ComponentActivity): Flow<State>? = loaded?.show(activity)

    override fun onDestroy() {
        loaders.forEach { it.onDestroy() }
    }
}
