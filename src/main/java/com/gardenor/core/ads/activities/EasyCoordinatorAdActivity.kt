package com.gardenor.core.ads.activities

import androidx.appcompat.app.AppCompatActivity
import com.gardenor.core.ads.scrollup.EasyNativeScrollUpAd

/**
 * Activity that may hold a scroll-up native ad for its fragments; [A] are its ad args and [N] its
 * native ad type.
 */
abstract class EasyCoordinatorAdActivity<A, N> : AppCompatActivity() {
    open val nativeScrollUpAd: EasyNativeScrollUpAd? = null
}
