/*
 * Loads one Ad Manager interstitial by wrapping the SDK's callback-based load in a suspending call
 * and storing the result in the inherited ad holder. The request is built from the loader args,
 * and doLoad then suspends until the SDK calls back. A loaded ad, or null on no fill, is written
 * to ad.value. Any other load error is thrown out of doLoad as an EasyDfpException, and ad.value
 * is left unchanged.
 */
package com.gardenor.core.ads.google.dfp.loaders

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.gardenor.core.ads.google.dfp.adapters.EasyAdRequestAdapter
import com.gardenor.core.ads.google.dfp.exceptions.EasyDfpException
import com.gardenor.core.ads.google.dfp.models.EasyDfpInterstitialArgs
import com.gardenor.core.ads.google.interstitial.EasyGoogleInterstitialLoader
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class EasyDfpInterstitialLoader(context: Context, args: EasyDfpInterstitialArgs) : EasyGoogleInterstitialLoader<EasyDfpInterstitialArgs, AdManagerInterstitialAd>(context, args) {

    override suspend fun doLoad() {
        val requestBuilder = EasyAdRequestAdapter.completeRequest(args)
        ad.value = suspendCoroutine { continuation ->
            AdManagerInterstitialAd.load(context, args.adUnitId, requestBuilder.build(), object : AdManagerInterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: AdManagerInterstitialAd) {
                    continuation.resume(ad)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    // No fill is not treated as a failure: the ad is simply absent
                    if (error.code == AdRequest.ERROR_CODE_NO_FILL) {
                        continuation.resume(null)
                    } else {
                        // Other error codes resume the coroutine with an exception, so the
                        // assignment to ad.value never runs.
                        continuation.resumeWithException(EasyDfpException(error))
                    }
                }
            })
        }
    }
}
