/*
 * Turns an interstitial ad error into an exception whose message depends on its code.
 */
package com.gardenor.core.ads.google.exceptions

import com.google.android.gms.ads.AdError

class EasyGoogleInterstitialException(error: AdError) : EasyGoogleException(
    error.code.convertErrorCode(),
    error.cause?.let { EasyGoogleInterstitialException(it) },
) {
    private companion object {
        /**
         * Codes outside 0–4 read "unknown."
         */
        fun Int.convertErrorCode() = when (this) {
            0 -> "internal error."
            1 -> "ad reused."
            2 -> "not ready."
            3 -> "app not in foreground."
            4 -> "mediation failure."
            else -> "unknown."
        }
    }
}
