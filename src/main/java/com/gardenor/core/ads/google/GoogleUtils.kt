/*
 * Adds a helper that checks whether a banner view has a unit id.
 */
@file:JvmName("GoogleUtils")

package com.gardenor.core.ads.google

import com.google.android.gms.ads.BaseAdView

fun BaseAdView.hasUnitId() = adUnitId != null
