/*
 * Loads a Google interstitial through a loader that subclasses supply, and routes every outcome to
 * the shared delegate. The public loadInterstitial checks args and unitId, then hands them to the
 * abstract loader. On success it attaches a full-screen callback and passes the ad, a weakly held
 * activity and the listener to delegate.onAdLoaded. Load failures are wrapped by createException,
 * while show failures are wrapped in EasyGoogleInterstitialException.
 */
package com.gardenor.core.ads.google.managers

import android.app.Activity
import android.content.Context
import androidx.annotation.CallSuper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.gardenor.core.ads.google.EasyGoogleInterstitialAdapterDelegate
import com.gardenor.core.ads.google.exceptions.EasyGoogleException
import com.gardenor.core.ads.google.exceptions.EasyGoogleInterstitialException
import com.gardenor.core.ads.interfaces.EasyInterstitialArgs
import com.gardenor.core.ads.interstitial.adapters.EasyInterstitialBaseAdapter
import com.gardenor.core.ads.interstitial.interfaces.EasyInterstitialListener
import com.gardenor.util.context.toActivity
import com.gardenor.util.memory.weakRef

abstract class EasyGoogleInterstitialAdapter<A : EasyInterstitialArgs, I : InterstitialAd, E : EasyGoogleException>(
    context: Context,
    protected val args: A?,
    protected val unitId: String?
) : EasyInterstitialBaseAdapter(context), EasyGoogleInterstitialAdapterDelegate.Controller {
    /**
     * Built on first access and given this adapter as its Controller.
     */
    internal val delegate by lazy { EasyGoogleInterstitialAdapterDelegate(this) }

    protected abstract fun createException(adError: AdError): E

    @CallSuper
    override fun onDestroy() {
        // Override if needed
    }

    protected abstract fun loadInterstitial(context: Context, unitId: String, args: A, onAdLoaded: (InterstitialAd) -> Unit, onAdFailed: (AdError) -> Unit)

    override fun loadInterstitial(context: Context, listener: EasyInterstitialListener?) {
        // If either value is missing, the listener hears there is nothing to load and the subclass
        // loader is never called.
        if (args == null || unitId == null) {
            listener?.onNoInterstitialToLoad()
            return
        }

        // Weak reference of the activity to ensure not used after destroyed
        var activity: Activity? by weakRef(context.toActivity())

        loadInterstitial(context, unitId, args, { ad ->
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                // A show failure is reported through the delegate's load-failure path using the
                // generic exception rather than createException.
                override fun onAdFailedToShowFullScreenContent(error: AdError) {
                    delegate.onAdFailedToLoad(EasyGoogleInterstitialException(error), listener)
                    // Detaching the callback after the first terminal event means later events
                    // from this ad are not delivered here.
                    ad.fullScreenContentCallback = null
                }

                override fun onAdDismissedFullScreenContent() {
                    delegate.onAdClosed(listener)
                    ad.fullScreenContentCallback = null
                }
            }

            // The activity comes from the weak reference and can be null if it has already been
            // collected.
            delegate.onAdLoaded(activity, ad, listener)
        }, { error ->
            delegate.onAdFailedToLoad(createException(error), listener)
        })
    }
}
