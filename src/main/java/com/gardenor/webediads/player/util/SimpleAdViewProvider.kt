/*
 * Hands ExoPlayer a fixed ad container view group and reports no overlay views.
 */
package com.gardenor.webediads.player.util

import android.view.View
import android.view.ViewGroup
import com.google.android.exoplayer2.ui.AdViewProvider

internal class SimpleAdViewProvider(private val adViewGroup: ViewGroup) : AdViewProvider {
    override fun getAdViewGroup(): ViewGroup = adViewGroup
    fun getAdOverlayViews(): Array<View> = arrayOf()
}
