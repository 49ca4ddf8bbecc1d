package com.gardenor.util.application

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri

object AppsUtil {

    /** The activities that can open [intent]. */
    @JvmStatic
    @SuppressLint("QueryPermissionsNeeded")
    fun getOpeningActivities(context: Context, intent: Intent): List<ResolveInfo> =
        context.packageManager.queryIntentActivities(intent, 0)

    /** The package info of this app. */
    @JvmStatic
    fun getPackageInfo(context: Context): PackageInfo =
        context.packageManager.getPackageInfo(context.packageName, 0)

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getVersionCode(context: Context): Int = getPackageInfo(context).versionCode

    /** The version name of this app, "" when the manifest gives none. */
    @JvmStatic
    fun getVersionName(context: Context): String = getPackageInfo(context).versionName ?: ""

    /** True when this app is built debuggable (android:debuggable). */
    @JvmStatic
    fun isAppDebuggable(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** True when the package [packageName] is installed (and visible to this app). */
    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * Opens the store page of [packageName]: in the Play Store app when present, else in the
     * browser.
     */
    @JvmStatic
    fun launchPlayStore(context: Context, packageName: String) {
        val flags = if (context is android.app.Activity) 0 else Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).addFlags(flags)
            )
        } catch (e: ActivityNotFoundException) {
            try {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                        .addFlags(flags)
                )
            } catch (ignored: ActivityNotFoundException) {
            }
        }
    }
}
