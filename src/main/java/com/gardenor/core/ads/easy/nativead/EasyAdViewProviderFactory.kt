package com.gardenor.core.ads.easy.nativead

import android.content.Context
import android.view.ViewGroup

/**
 * Gives the container a native ad's views are placed in, for a format; null keeps the default.
 */
fun interface EasyAdViewProviderFactory {
    fun createAdContainer(context: Context, format: EasyNativeAdFormat): ViewGroup?
}
