/*
 * Gives any Fragment hosted by an EasyCoordinatorAdActivity that activity's native scroll-up ad,
 * otherwise null.
 */
@file:JvmName("ScrollUpUtils")

package com.gardenor.core.ads.scrollup

import androidx.fragment.app.Fragment

import com.gardenor.core.ads.activities.EasyCoordinatorAdActivity

val Fragment.nativeScrollUpAd: EasyNativeScrollUpAd?
    get() = (activity as? EasyCoordinatorAdActivity<*, *>)?.nativeScrollUpAd
