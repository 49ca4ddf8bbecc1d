package com.gardenor.util.screen

import android.content.Context
import android.content.res.Configuration

object ScreenUtil {

    /** Width of the screen in pixels, in the current orientation. */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** Logical density: pixels per dp (1.0 on mdpi, 3.0 on xxhdpi). */
    @JvmStatic
    fun getDensity(context: Context): Float = context.resources.displayMetrics.density

    @JvmStatic
    fun isPortrait(context: Context): Boolean =
        context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
}
