package com.gardenor.util.contact

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.gardenor.util.application.AppsUtil

object ContactUtil {

    /**
     * Opens the mail app on a new mail to [address] with [subject]; the body starts with the app
     * version and the device, which support needs. Returns false when no mail app is installed.
     */
    @JvmStatic
    fun sendSupportMail(context: Context, address: String, subject: String): Boolean {
        val body = "\n\n\n----\n" +
            "App: ${context.packageName} ${AppsUtil.getVersionName(context)} (${AppsUtil.getVersionCode(context)})\n" +
            "Device: ${Build.MANUFACTURER} ${Build.MODEL}\n" +
            "Android: ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})\n"
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
