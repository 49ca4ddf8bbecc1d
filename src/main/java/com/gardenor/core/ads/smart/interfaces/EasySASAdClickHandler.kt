package com.gardenor.core.ads.smart.interfaces

import android.view.View

/**
 * Asked when a Smart ad view opens a link: true when the app handled the url itself.
 */
interface EasySASAdClickHandler<V : View> {
    fun shouldOverrideLink(adView: V, url: String, isMRAID: Boolean): Boolean
}
