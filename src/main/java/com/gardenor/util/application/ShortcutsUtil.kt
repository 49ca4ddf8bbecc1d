package com.gardenor.util.application

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

object ShortcutsUtil {

    /**
     * Adds a launcher shortcut that opens [uri] in this app (ACTION_VIEW), labelled [label] with
     * the icon [iconRes]. The uri is the shortcut id, so the same content is listed once; when the
     * launcher's limit is reached the least recent shortcut gives way.
     */
    @JvmStatic
    fun addDynamicShortcuts(context: Context, uri: Uri, @DrawableRes iconRes: Int, label: String) {
        val name = label.ifBlank { uri.toString() }
        val shortcut = ShortcutInfoCompat.Builder(context, uri.toString())
            .setShortLabel(name.take(25))
            .setLongLabel(name)
            .setIcon(IconCompat.createWithResource(context, iconRes))
            .setIntent(Intent(Intent.ACTION_VIEW, uri).setPackage(context.packageName))
            .build()
        try {
            ShortcutManagerCompat.pushDynamicShortcut(context, shortcut)
        } catch (e: RuntimeException) {
            // Rate limiting or a launcher refusing the shortcut: nothing to do.
        }
    }

    /**
     * Asks the launcher to pin a widget of [widgetClass] on the home screen (API 26+, when the
     * launcher supports it). Returns false when the request could not be made.
     */
    @JvmStatic
    fun requestPinAddWidget(context: Context, widgetClass: Class<out AppWidgetProvider>): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        val manager = context.getSystemService(AppWidgetManager::class.java) ?: return false
        if (!manager.isRequestPinAppWidgetSupported) return false
        return manager.requestPinAppWidget(ComponentName(context, widgetClass), null, null)
    }
}
