/*
 * Loads an AdMob interstitial for args.unitId as a suspending call, turning the SDK's load
 * callback into a coroutine with suspendCoroutine. The result goes into the value of the inherited
 * ad holder. No fill leaves that value null, and any other error is thrown from doLoad.
 */
package com.gardenor.core.ads.google.admob.loaders

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.gardenor.core.ads.google.admob.exceptions.EasyAdMobException
import com.gardenor.core.ads.google.admob.models.EasyAdMobArgs
import com.gardenor.core.ads.google.interstitial.EasyGoogleInterstitialLoader
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class EasyAdMobInterstitialLoader(context: Context, args: EasyAdMobArgs) : EasyGoogleInterstitialLoader<EasyAdMobArgs, InterstitialAd>(context, args) {

    override suspend fun doLoad() = ad.run {
        // The coroutine stays suspended until one of the two callbacks resumes it; each path
        // resumes exactly once, because a second resume would throw.
        value = suspendCoroutine { cont ->
            InterstitialAd.load(context, args.unitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    cont.resume(ad)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    // No fill stores null instead of failing. Any other code, for example a
                    // network error, resumes with EasyAdMobException, so the caller of doLoad sees
                    // it thrown.
                    if (error.code == AdRequest.ERROR_CODE_NO_FILL) {
                        cont.resume(null)
                    } else {
                        cont.resumeWithException(EasyAdMobException(error))
                    }
                }
            })
        }
    }
}
