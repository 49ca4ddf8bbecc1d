/*
 * Process-wide singleton that chooses ad sizes and Prebid request tags for named ad positions,
 * reads the advertising id, and loads the menu native ad. Instance members compare position
 * strings against two string arrays read once from resources. The companion members do the same
 * job with string resource ids instead. UUID and isLimitAdTrackingEnabled keep their defaults
 * until init() runs on a background thread.
 */
package com.gardenor.puresocle.utils

import android.content.Context
import android.content.res.Resources
import android.os.Looper
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.gardenor.analytics.TagManager
import com.gardenor.analytics.ga.Category
import com.gardenor.core.ads.easy.nativead.EasyNativeAdListener
import com.gardenor.core.ads.google.dfp.adapters.EasyDfpNativeAdAdapter
import com.gardenor.core.ads.google.dfp.models.EasyDfpArgs
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs
import com.gardenor.core.ads.google.dfp.models.EasyDfpNativeArgs
import com.gardenor.core.ads.prebid.adapters.EasyPrebidAdapter
import com.gardenor.puresocle.R
import com.gardenor.puresocle.helpers.AdHelper
import com.gardenor.util.screen.ScreenUtil
import java.io.IOException
import java.util.concurrent.TimeUnit

class AdManager private constructor(context: Context) {
    /**
     * Keeps the application context, so the long-lived singleton does not hold on to a caller's
     * activity.
     */
    private val context: Context = context.applicationContext
    /**
     * Inside initializers the constructor parameter shadows the property, so this reads the
     * resources of the context that was passed in.
     */
    private val resources: Resources = context.resources
    /**
     * Built on the first native ad load, not at construction.
     */
    private val nativeAdAdapter by lazy { EasyDfpNativeAdAdapter(this.context) }
    /**
     * getAdSizes and createPrebidBannerAdapter match positions against these two arrays.
     */
    private val bannerPositions = resources.getStringArray(R.array.banner_positions)
    private val rectanglePositions = resources.getStringArray(R.array.rectangle_positions)

    /**
     * Stays empty until init succeeds with tracking not limited, and is reset to empty on the
     * handled failures.
     */
    private var id = ""

    val UUID: String
        get() = id

    var isLimitAdTrackingEnabled = false
        private set

    /**
     * A position that matches the banner list adds the banner sizes for the device class, and one
     * that matches the rectangle list adds the pave sizes. Both can apply: a banner position plus
     * a rectangle position gives banner sizes followed by pave sizes. If nothing matches, the
     * array is empty.
     */
    fun getAdSizes(vararg positions: String): Array<AdSize> {
        val adSizes = ArrayList<AdSize>()
        val isBanner = positions.any { bannerPositions.contains(it) }
        if (isBanner) {
            val defaultBannerAdSizes = if (resources.getBoolean(R.bool.is_tablet))
                EasyDfpArgs.defaultTabletBannerAdSizes
            else
                EasyDfpArgs.defaultSmartphoneBannerAdSizes
            adSizes.addAll(defaultBannerAdSizes)
        }
        val isRectangle = positions.any { rectanglePositions.contains(it) }
        if (isRectangle) {
            adSizes.addAll(EasyDfpArgs.defaultPaveAdSizes)
        }
        return adSizes.toTypedArray()
    }

    /**
     * getAdvertisingIdInfo blocks, so a call on the main thread returns at once and leaves both
     * values unchanged.
     */
    fun init() {
        // The advertising id must not be fetched on the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) return
        try {
            val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
            // A null info is treated as tracking not limited.
            isLimitAdTrackingEnabled = info?.isLimitAdTrackingEnabled ?: false
            // When tracking is limited, the id is blanked even if info carries one.
            id = if (!isLimitAdTrackingEnabled) (info?.id ?: "") else ""
        } catch (e: Exception) {
            // The listed failures only clear id and leave isLimitAdTrackingEnabled as it was. Any
            // other exception is rethrown to the caller.
            when (e) {
                is NullPointerException,
                is GooglePlayServicesNotAvailableException,
                is GooglePlayServicesRepairableException,
                is IOException -> {
                    id = ""
                }
                else -> {
                    throw e
                }
            }
        }
    }

    /**
     * JvmOverloads gives Java callers an extra overload (adId, listener) with useCriteo set to
     * true.
     */
    @JvmOverloads
    fun loadMenuNativeAd(adId: Int, useCriteo: Boolean = true, listener: EasyNativeAdListener<NativeAd>?) {
        // An adId of 0 means no ad unit is configured, so nothing is requested and the listener is
        // told there is nothing to load.
        if (adId != 0) {
            val args = EasyDfpNativeArgs.Builder(context.getString(adId)).apply {
                if (useCriteo) withCriteo()
                addCustomTargeting(POSITION_KEY, listOf(context.getString(R.string.position_ops)))
                addCustomTargeting("section", "homepage")
            }.build()
            // App version targeting is applied to the args after build().
            AdHelper.addAppVersionTarget(args)
            nativeAdAdapter.loadNativeAd(args, listener)
        } else {
            listener?.onNoNativeToLoad()
        }
    }

    /**
     * Banner positions win over rectangle ones. For example, a banner and a rectangle position
     * together give the banner tag. When neither matches, the result is null and no Prebid adapter
     * is made.
     */
    fun createPrebidBannerAdapter(vararg positions: String): EasyPrebidAdapter? {
        val requestIdRes = if (positions.any { bannerPositions.contains(it) }) {
            R.string.prebid_request_id_tag_banner
        } else if (positions.any { rectanglePositions.contains(it) }) {
            R.string.prebid_request_id_tag_rectangle_multicall
        } else {
            null
        }
        return requestIdRes?.let {
            EasyPrebidAdapter(context.getString(it))
        }
    }

    companion object {
        /**
         * Volatile together with the synchronized block in getInstance gives double-checked
         * locking.
         */
        @Volatile
        private var instance: AdManager? = null

        const val POSITION_KEY = "position"

        /**
         * These hold string resource ids, not strings, and are what getPossibleAdSizes compares
         * against.
         */
        @JvmStatic
        val BANNER_POSITIONS = intArrayOf(
                R.string.position_top_banner,
                R.string.position_banner_atf,
                R.string.position_banner_mtf,
                R.string.position_banner_btf
        )

        @JvmStatic
        val RECTANGLE_POSITIONS = intArrayOf(
                R.string.position_rectangle_atf,
                R.string.position_rectangle_mtf,
                R.string.position_rectangle_btf
        )

        @JvmStatic
        val BIG_CELL_NATIVE_BANNER_POSITIONS = intArrayOf(
                R.string.position_rectangle_mtf,
                R.string.position_banner_mtf
        )

        @JvmStatic
        val SMALL_CELL_NATIVE_BANNER_POSITIONS = intArrayOf(
                R.string.position_banner_mtf
        )

        @JvmStatic
        fun tagGAHit() {
            TagManager.ga().event(Category.CRM, "Clic_Pub").label("Clic_Pub").tag()
        }

        /**
         * Always attaches the banner Prebid tag. From the caller's targeting, only String and List
         * values are added, and other value types are skipped. The top-banner position is added
         * after the caller's entries.
         */
        @JvmStatic
        @JvmOverloads
        fun createHeaderBannerArgs(
                context: Context,
                bannerResId: Int,
                targeting: Map<String, Any> = emptyMap(),
                useCriteo: Boolean = true
        ) = EasyDfpBannerArgs(
                context,
                context.getString(bannerResId),
                AdManagerAdRequest.Builder()
        ).apply {
            if (useCriteo) withCriteo()
            prebidAdapter(EasyPrebidAdapter(context.getString(R.string.prebid_request_id_tag_banner)))
            targeting.forEach { (key, value) ->
                when (value) {
                    is String -> addCustomTargeting(key, value)
                    is List<*> -> {
                        @Suppress("UNCHECKED_CAST")
                        addCustomTargeting(key, value as List<String>)
                    }
                }
            }
            addCustomTargeting(POSITION_KEY, listOf(context.getString(R.string.position_top_banner)))
            AdHelper.addAppVersionTarget(this)
        }

        /**
         * The adaptive size, sized to the screen width, comes first when requested. The loop stops
         * once both kinds are found. For example, top banner plus rectangle atf on a phone gives
         * the adaptive size, then the smartphone banner sizes, then the pave sizes.
         */
        @JvmStatic
        fun getPossibleAdSizes(context: Context, withAdaptive: Boolean, vararg bannerPositions: Int): List<AdSize> {
            val sizes = ArrayList<AdSize>()
            if (withAdaptive) {
                sizes.add(AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(context, ScreenUtil.getScreenWidth(context)))
            }
            var hasBanner = false
            var hasRectangle = false
            for (position in bannerPositions) {
                hasBanner = hasBanner || BANNER_POSITIONS.contains(position)
                hasRectangle = hasRectangle || RECTANGLE_POSITIONS.contains(position)
                if (hasBanner && hasRectangle) break
            }
            if (hasBanner) {
                if (context.resources.getBoolean(R.bool.is_tablet)) {
                    sizes += EasyDfpArgs.defaultTabletBannerAdSizes
                } else {
                    sizes += EasyDfpArgs.defaultSmartphoneBannerAdSizes
                }
            }
            if (hasRectangle) sizes += EasyDfpArgs.defaultPaveAdSizes
            return sizes
        }

        @JvmStatic
        fun getInstance(context: Context): AdManager {
            // The unlocked fast path skips the lock once an instance exists. The second check
            // inside the lock means concurrent first calls build only one instance. The context
            // argument is used only by the call that creates it.
            return instance ?: synchronized(AdManager::class.java) {
                instance ?: AdManager(context).also { instance = it }
            }
        }

        private const val TAG = "AdManager"

        /**
         * 15 minutes, which is 900000 ms.
         */
        @JvmField
        val INTER_CAPPING = TimeUnit.MINUTES.toMillis(15)
    }
}
