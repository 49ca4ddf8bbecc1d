/*
 * Bundles mediation args with an optional listener for untyped ad objects and an optional open-URI
 * callback, which EasyMediationNativeAd passes only to the Smart wrappers it builds.
 */
package com.gardenor.core.ads.mediation.nativead

import com.gardenor.core.ads.easy.nativead.EasyAbstractNativeAdConfig
import com.gardenor.core.ads.easy.nativead.EasyNativeAdListener
import com.gardenor.core.ads.mediation.models.EasyMediationArgs
import com.gardenor.core.ads.smart.nativeadwrappers.EasyNativeOpenUriCallback

class EasyMediationNativeAdConfig(
    args: EasyMediationArgs,
    listener: EasyNativeAdListener<Any>? = null,
    val openUriCallback: EasyNativeOpenUriCallback? = null
) : EasyAbstractNativeAdConfig<EasyMediationArgs, Any>(args, listener)
