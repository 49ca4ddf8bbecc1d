package com.gardenor.core.ads.google.admob.exceptions

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.gardenor.core.ads.google.exceptions.EasyGoogleException

/**
 * An AdMob load or show error.
 */
class EasyAdMobException(val error: AdError) : EasyGoogleException(
    "AdMob error ${error.code}: ${error.message}",
    null,
    error.code == AdRequest.ERROR_CODE_NO_FILL
)
