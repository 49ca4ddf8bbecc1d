/*
 * Native-ad load outcomes: a typed ad, a banner view, an error with its ad type, or nothing to
 * load.
 */
package com.gardenor.core.ads.util

import android.view.View

sealed class NativeEvent<T> {
    data class Load<T>(val ad: T) : NativeEvent<T>()
    data class BannerLoad<T>(val banner: View) : NativeEvent<T>()
    data class Error<T>(val adType: String, val error: Throwable?) : NativeEvent<T>()

    class NoNative<T> : NativeEvent<T>()
}
