package com.gardenor.core.ads.interfaces

import android.content.res.Configuration
import android.view.View

/**
 * Loads banners of one network into banner views of type [V], from args of type [A].
 */
interface EasyBannerAdapter<V : View, A : EasyBannerArgs> {
    /** True when [view] is a banner view of this network. */
    fun handlesBanner(view: View): Boolean

    /** True when [args] are args of this network. */
    fun handlesArgs(args: EasyBannerArgs): Boolean

    /** Loads a banner into [view]; the outcome goes to [listener]. */
    fun loadBanner(view: V, args: A, listener: EasyBannerListener?)

    /** Hides the banner view (the container collapses). */
    fun closeBanner(view: V)

    fun onConfigurationChanged(view: V, newConfig: Configuration?)

    fun onDestroy(view: V)
}
