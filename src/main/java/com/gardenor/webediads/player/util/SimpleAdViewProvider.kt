package com.gardenor.webediads.player.util

import android.view.View
import android.view.ViewGroup
import com.google.android.exoplayer2.source.ads.AdsLoader

internal class SimpleAdViewProvider(private val adViewGroup: ViewGroup) : AdsLoader.AdViewProvider {
    override fun getAdViewGroup(): ViewGroup = adViewGroup
    /**
     * Declares no overlay views, so only the given group is handed to the ads loader.
     */
    override fun getAdOverlayViews(): Array<View> = arrayOf()
}
