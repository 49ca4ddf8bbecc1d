/*
 * Passes interstitial load results on to an EasyInterstitialListener, and every callback is posted
 * to the main thread through ThreadUtil.postInMainThread. When a load succeeds, the ad is shown
 * right away if that is allowed. The Controller hears of it before the listener does, and failures
 * end in onNoInterstitialToLoad.
 */
package com.gardenor.core.ads.google

import android.app.Activity
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.gardenor.core.ads.google.exceptions.EasyGoogleException
import com.gardenor.core.ads.interstitial.interfaces.EasyInterstitialListener
import com.gardenor.util.thread.ThreadUtil

class EasyGoogleInterstitialAdapterDelegate(private val controller: Controller) {
    interface Controller {
        fun onInterstitialLoaded()
    }

    fun onAdLoaded(
            activity: Activity?,
            interstitialAd: InterstitialAd,
            listener: EasyInterstitialListener?
    ) {
        ThreadUtil.postInMainThread {
            // A null listener makes this check fail, so the ad is not shown; a null activity leads
            // to the same branch.
            if (activity == null || listener?.canShowInterstitial() != true) {
                listener?.onNoInterstitialToLoad()
            } else {
                interstitialAd.show(activity)
                controller.onInterstitialLoaded()
                listener.onInterstitialLoaded()
            }
        }
    }

    fun onAdClosed(listener: EasyInterstitialListener?) {
        ThreadUtil.postInMainThread {
            listener?.onInterstitialClosed()
        }
    }

    fun onAdFailedToLoad(exception: EasyGoogleException, listener: EasyInterstitialListener?) {
        ThreadUtil.postInMainThread {
            if (listener != null) {
                // A no-fill error is not reported as a failure, but a non-null listener still gets
                // onNoInterstitialToLoad whatever the error.
                if (!exception.isNoFill) {
                    listener.onInterstitialFailed(exception)
                }
                listener.onNoInterstitialToLoad()
            }
        }
    }
}
