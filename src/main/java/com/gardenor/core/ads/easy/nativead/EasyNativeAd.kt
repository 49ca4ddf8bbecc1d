package com.gardenor.core.ads.easy.nativead

import com.gardenor.core.ads.mediation.nativead.EasyMediationNativeAdConfig

/**
 * Native ads of the app's networks.
 */
object EasyNativeAd {
    /** The configuration of each kind of native ad. */
    class Configs(val smartAndMediation: EasyMediationNativeAdConfig? = null)
}
