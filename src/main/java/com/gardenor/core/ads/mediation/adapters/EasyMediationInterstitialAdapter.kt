/*
 * Tries the interstitial adapters of the mediation args one after another through a chained
 * listener. Each link wraps the caller's listener, and only a no-fill moves the chain to the next
 * index. Load, close and failure pass straight through, so a failure ends the chain.
 */
package com.gardenor.core.ads.mediation.adapters

import android.content.Context
import com.gardenor.core.ads.interstitial.adapters.EasyInterstitialBaseAdapter
import com.gardenor.core.ads.interstitial.interfaces.EasyInterstitialListener
import com.gardenor.core.ads.mediation.models.EasyMediationArgs

/**
 * Listener-style interstitial over the networks of an [EasyMediationArgs]: when one has none, the
 * next one is asked; the listener hears onNoInterstitialToLoad after the last.
 */
class EasyMediationInterstitialAdapter(context: Context, private val args: EasyMediationArgs) :
    EasyInterstitialBaseAdapter(context) {

    /**
     * Created on first use; args whose network gives no adapter are dropped.
     */
    private val adapters by lazy { args.interstitalArgs().mapNotNull { it.createInterstitialAdapter(context) } }

    override fun loadInterstitial(context: Context, listener: EasyInterstitialListener?) {
        loadAt(context, 0, listener)
    }

    private fun loadAt(context: Context, index: Int, listener: EasyInterstitialListener?) {
        val adapter = adapters.getOrNull(index)
        if (adapter == null) {
            listener?.onNoInterstitialToLoad()
            return
        }
        adapter.loadInterstitial(context, object : EasyInterstitialListener {
            // A missing listener counts as false, so nothing is shown.
            override fun canShowInterstitial() = listener?.canShowInterstitial() == true
            override fun onInterstitialLoaded() { listener?.onInterstitialLoaded() }
            override fun onInterstitialClosed() { listener?.onInterstitialClosed() }
            override fun onInterstitialFailed(exception: Exception) { listener?.onInterstitialFailed(exception) }
            // Example: with two adapters that both have no ad, index 2 finds no adapter and the
            // caller hears onNoInterstitialToLoad.
            override fun onNoInterstitialToLoad() = loadAt(context, index + 1, listener)
        })
    }

    override fun onDestroy() {
        adapters.forEach { it.onDestroy() }
    }
}
