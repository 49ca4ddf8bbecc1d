/*
 * Keeps an interstitial ad in a state flow whose value drives the loaded flag. It shows the ad by
 * turning the ad's full-screen callbacks into a flow of State values. Showing needs an ad to be
 * held first.
 */
package com.gardenor.core.ads.google.interstitial

import android.content.Context

import androidx.activity.ComponentActivity

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.gardenor.core.ads.google.exceptions.EasyGoogleInterstitialException
import com.gardenor.core.ads.interfaces.EasyInterstitialArgs
import com.gardenor.core.ads.interstitial.loaders.EasyInterstitialLoader
import com.gardenor.util.coroutines.offerCatching

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map

abstract class EasyGoogleInterstitialLoader<A : EasyInterstitialArgs, I : InterstitialAd>(
    protected val context: Context,
    override val args: A,
) : EasyInterstitialLoader<A>(context) {
    @Suppress("LeakingThis")
    protected val ad = MutableStateFlow<I?>(null)
    /**
     * Emits true while the holder contains an ad and false while it is null.
     */
    override val adLoaded = ad.map {
        it != null
    }

    override fun doShow(activity: ComponentActivity): Flow<State>? {
        // Returns null, without showing anything, when no ad is held yet.
        val ad = ad.value ?: return null
        return callbackFlow {
            // The callback is attached before show() so shown and dismissed events reach the flow;
            // a failure to show closes with the wrapped SDK error.
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdFailedToShowFullScreenContent(error: AdError) {
                    offerCatching(State.Closed(EasyGoogleInterstitialException(error)))
                }

                override fun onAdShowedFullScreenContent() {
                    offerCatching(State.Shown)
                }

                override fun onAdDismissedFullScreenContent() {
                    offerCatching(State.Closed())
                }
            }
            ad.show(activity)
            // Keeps the flow open until collection ends, then detaches the callback from the ad.
            awaitClose {
                ad.fullScreenContentCallback = null
            }
        }
    }
}
