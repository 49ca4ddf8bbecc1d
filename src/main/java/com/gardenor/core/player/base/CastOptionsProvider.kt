/*
 * Supplies the Google Cast framework configuration. It uses the default media receiver, launches
 * with the device's default locale and adds no extra session providers.
 */
package com.gardenor.core.player.base

import android.content.Context
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import java.util.Locale

class CastOptionsProvider : OptionsProvider {
    /**
     * Returning null means no session providers are added beyond the default Cast one.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null

    /**
     * @return [CastOptions]
     */
    override fun getCastOptions(context: Context): CastOptions {
        // The locale is read on each call, so it follows the device's current default.
        val options = LaunchOptions.Builder().setLocale(Locale.getDefault()).build()
        return CastOptions.Builder()
                .setReceiverApplicationId(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)
                .setLaunchOptions(options)
                .build()
    }
}
