/*
 * Adds Prebid header-bidding demand to an Ad Manager request builder before the request is sent.
 * The incoming args are mapped to a Prebid banner or interstitial ad unit keyed by
 * serverConfigurationId, and args of any other kind yield no unit. A callback variant and a
 * suspend variant both fetch demand on the main thread. The suspend variant waits for SDK
 * initialization through PrebidInitializer's listener list, while the callback variant skips
 * demand if the SDK is not ready. Every path hands back the same builder, whether or not demand
 * was attached.
 */
package com.gardenor.core.ads.prebid.adapters

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.gardenor.core.ads.google.dfp.adapters.EasyAdRequestAdapter
import com.gardenor.core.ads.google.dfp.models.EasyDfpArgs
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs
import com.gardenor.core.ads.google.dfp.models.EasyDfpInterstitialArgs
import com.gardenor.core.ads.google.dfp.models.EasyDfpNativeArgs
import com.gardenor.core.ads.prebid.PrebidInitializer
import com.gardenor.util.thread.ThreadUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.prebid.mobile.AdUnit
import org.prebid.mobile.BannerAdUnit
import org.prebid.mobile.InterstitialAdUnit
import org.prebid.mobile.PrebidMobile
import org.prebid.mobile.Signals
import org.prebid.mobile.api.data.InitializationStatus
import org.prebid.mobile.rendering.listeners.SdkInitializationListener
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

open class EasyPrebidAdapter @JvmOverloads constructor(
    val serverConfigurationId: String,
    private val handlesOmid: Boolean = false
) : EasyAdRequestAdapter {
    /**
     * Invokes onCompleted with the original builder on every path, so callers can send the request
     * whether or not a bid was added.
     */
    fun completeRequest(
        adRequestBuilder: AdManagerAdRequest.Builder,
        args: EasyDfpArgs,
        onCompleted: (builder: AdManagerAdRequest.Builder) -> Unit
    ) {
        val adUnit = toAdUnit(args)
        if (adUnit == null) {
            onCompleted(adRequestBuilder)
            return
        }

        // Posted to the main thread, so the SDK check and the fetch run there regardless of the
        // caller's thread.
        ThreadUtil.postInMainThread(Runnable {
            if (!PrebidMobile.isSdkInitialized()) {
                onCompleted(adRequestBuilder)
                return@Runnable
            }
            adUnit.fetchDemand(adRequestBuilder) {
                onCompleted(adRequestBuilder)
            }
        })
    }

    /**
     * Native args reuse their banner sizes, so Prebid bids for them as a banner unit. Unknown arg
     * types return null, which makes both completeRequest variants skip Prebid entirely.
     */
    protected open fun toAdUnit(args: EasyDfpArgs): AdUnit? = when (args) {
        is EasyDfpBannerArgs -> {
            toBannerAdUnit(*args.adSizes.toTypedArray())
        }
        is EasyDfpNativeArgs -> {
            toBannerAdUnit(*args.bannerAdSizes)
        }
        is EasyDfpInterstitialArgs -> {
            InterstitialAdUnit(serverConfigurationId).also {
                // The OMID API signal is set only when handlesOmid is true, and only if the unit
                // exposes parameters.
                if (handlesOmid) it.parameters?.setApi(listOf(Signals.Api.OMID_1))
            }
        }
        else -> {
            null
        }
    }

    /**
     * The first size becomes the primary size and the rest are added as extras. For example,
     * [320x50, 300x250] gives a 320x50 unit with 300x250 as an additional size.
     */
    protected open fun toBannerAdUnit(vararg sizes: AdSize): BannerAdUnit? =
        if (sizes.isEmpty()) {
            // Returning null for no sizes means no ad unit, so the request proceeds without
            // Prebid.
            null
        } else {
            BannerAdUnit(
                serverConfigurationId, sizes[0].width, sizes[0].height
            ).also { adUnit ->
                for (i in 1 until sizes.size) {
                    adUnit.addAdditionalSize(sizes[i].width, sizes[i].height)
                }
                if (handlesOmid) adUnit.parameters?.setApi(listOf(Signals.Api.OMID_1))
            }
        }

    override suspend fun completeRequest(
        adRequestBuilder: AdManagerAdRequest.Builder,
        args: EasyDfpArgs
    ): AdManagerAdRequest.Builder {
        val adUnit = toAdUnit(args) ?: return adRequestBuilder

        return try {
            // Main.immediate avoids an extra dispatch when the caller is already on the main
            // thread.
            withContext(Dispatchers.Main.immediate) {
                suspendCoroutine<AdManagerAdRequest.Builder?> { continuation ->
                    if (!PrebidMobile.isSdkInitialized()) {
                        // Waits for the SDK initialization before fetching demand
                        val listener = object : SdkInitializationListener {
                            override fun onInitializationComplete(status: InitializationStatus) {
                                // The listener removes itself first so that it reacts to only one
                                // initialization result.
                                PrebidInitializer.sdkInitialisationListener.remove(this)
                                if (status == InitializationStatus.SUCCEEDED) {
                                    // The fetch is posted to the main handler instead of running
                                    // inside the listener callback.
                                    ThreadUtil.mainHandler.post {
                                        adUnit.fetchDemand(adRequestBuilder) {
                                            continuation.resume(adRequestBuilder)
                                        }
                                    }
                                } else {
                                    // If initialization did not succeed, the coroutine resumes
                                    // without demand so the ad request is not blocked.
                                    continuation.resume(adRequestBuilder)
                                }
                            }
                        }
                        PrebidInitializer.sdkInitialisationListener.add(listener)
                    } else {
                        adUnit.fetchDemand(adRequestBuilder) {
                            continuation.resume(adRequestBuilder)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception thrown while waiting or fetching falls back to the unmodified builder.
            adRequestBuilder
        } ?: adRequestBuilder
    }

    private companion object {
        @Deprecated("This will not be used anymore")
        const val TAG = "EasyPrebidAdapter"
    }
}
