/*
 * Hooks Ad Manager (DFP) interstitial loading into the shared EasyGoogleInterstitialAdapter. This
 * class supplies only the SDK load call and the mapping from an error to an exception.
 */
package com.gardenor.core.ads.google.dfp

import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.gardenor.core.ads.google.dfp.exceptions.EasyDfpException
import com.gardenor.core.ads.google.dfp.models.EasyDfpInterstitialArgs
import com.gardenor.core.ads.google.managers.EasyGoogleInterstitialAdapter

/**
 * The unit id comes from dfpArgs, so a null dfpArgs passes a null unit id to the base adapter.
 */
class EasyDfpInterstitialAdapter constructor(context: Context, dfpArgs: EasyDfpInterstitialArgs?) : EasyGoogleInterstitialAdapter<EasyDfpInterstitialArgs, AdManagerInterstitialAd, EasyDfpException>(context, dfpArgs, dfpArgs?.adUnitId) {
    override fun loadInterstitial(context: Context, unitId: String, args: EasyDfpInterstitialArgs, onAdLoaded: (InterstitialAd) -> Unit, onAdFailed: (AdError) -> Unit) {
        AdManagerInterstitialAd.load(context, unitId, args.adRequestBuilder.build(), object : AdManagerInterstitialAdLoadCallback() {
            // AdManagerInterstitialAd extends InterstitialAd, so the loaded ad can be passed
            // straight to the base adapter's InterstitialAd callback.
            override fun onAdLoaded(ad: AdManagerInterstitialAd) = onAdLoaded.invoke(ad)
            override fun onAdFailedToLoad(error: LoadAdError) = onAdFailed.invoke(error)
        })
    }

    /**
     * Wraps the SDK error so the base adapter can report it as its exception type.
     */
    override fun createException(adError: AdError) = EasyDfpException(adError)
}
