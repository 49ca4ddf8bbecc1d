/*
 * App Startup initializer with no dependencies. On API 28 and above it first gives each process
 * its own WebView data directory, then starts the InneractiveAdManager and Ogury SDKs with ids
 * read from string resources.
 */
package com.gardenor.puresocle.utils

import android.content.Context
import android.os.Build
import android.webkit.WebView
import androidx.startup.Initializer
import com.fyber.inneractive.sdk.external.InneractiveAdManager
import com.ogury.sdk.Ogury
import com.ogury.sdk.OguryConfiguration
import com.gardenor.puresocle.R

class AdsInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // setDataDirectorySuffix exists only from API 28. It has to run before any WebView is
        // created in the process, which is why it comes first here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                // Using the process name gives each process its own WebView data directory.
                WebView.setDataDirectorySuffix(AppUtil.getProcessName())
            } catch (e: Exception) {
                // The failure is only printed, and SDK startup still goes ahead.
                e.printStackTrace()
            }
        }
        InneractiveAdManager.initialize(context, context.getString(R.string.fyber_app_id))
        Ogury.start(OguryConfiguration.Builder(context, context.getString(R.string.ogury_asset_id)).build())
    }
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
