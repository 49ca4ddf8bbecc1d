package com.gardenor.core.ads.google.dfp.exceptions

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.gardenor.core.ads.google.exceptions.EasyGoogleException

/**
 * A Google Ad Manager (DFP) load or show error.
 */
class EasyDfpException(val error: AdError) : EasyGoogleException(
    "DFP error ${error.code}: ${error.message}",
    null,
    error.code == AdRequest.ERROR_CODE_NO_FILL
)
