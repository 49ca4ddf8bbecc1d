/*
 * Collects static Android helpers: tablet detection from a resource flag, a
 * notification-permission check, an opt-in dialog that sends the user to system notification
 * settings and logs analytics events, dp-to-pixel conversion, process-name lookup and screen
 * width. The members share no state and can be called in any order.
 */
package com.gardenor.puresocle.utils

import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.TypedValue
import android.view.WindowManager
import androidx.core.app.NotificationManagerCompat
import com.gardenor.analytics.TagManager
import com.gardenor.analytics.ga.Category
import com.gardenor.puresocle.R
import com.gardenor.util.primitives.ReflectionUtil
import java.lang.reflect.InvocationTargetException

object AppUtil {

    @JvmStatic
    fun isTablet(context: Context): Boolean {
        // The value comes from a boolean resource, so it follows whichever resource qualifiers the
        // platform selects for the current configuration.
        return context.resources.getBoolean(R.bool.easy_is_tablet)
    }

    @JvmStatic
    fun areNotificationsEnabled(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * Returns the builder without showing it, so the caller must call show(); each button
     * dismisses the dialog before doing its work.
     */
    @JvmStatic
    fun proposeNotifActivation(context: Context, source: String): AlertDialog.Builder {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.dialog_subscribe_to_notifs_title))
        builder.setMessage(context.getString(R.string.dialog_subscribe_to_notifs_desc))
        builder.setPositiveButton(context.getString(R.string.dialog_subscribe_to_notifs_yes)) { dialog, _ ->
            dialog.dismiss()
            // The per-app notification settings screen exists from API 26; older versions fall
            // back to the general app details screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val intent = Intent()
                    .setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                context.startActivity(intent)
            } else {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The "package" scheme URI names which app's details page opens.
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
            }
            // The Accept event is logged after the settings screen has been launched.
            TagManager.ga().event(Category.CRM, "Custo_notifs_popup").label("Accept").tag()
        }
        builder.setNegativeButton(context.getString(R.string.dialog_subscribe_to_notifs_no)) { dialog, _ ->
            dialog.dismiss()
            TagManager.ga().event(Category.CRM, "Custo_notifs_popup").label("Refuse").tag()
        }
        // This screen event is tagged as soon as the builder is created, even if the dialog is
        // never shown.
        TagManager.ga().screen("Popup_Optin").tag()
        return builder
    }

    /**
     * Scales dp by the display density; for example, 16 dp at density 2.0 gives 32.0 px.
     */
    @JvmStatic
    fun convertDPToPixel(context: Context, value: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value,
            context.resources.displayMetrics
        )
    }

    @JvmStatic
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun getProcessName(): String? {
        // From API 28 the platform answers directly. Earlier versions call
        // ActivityThread.currentProcessName reflectively with a null receiver, because the method
        // is static. The result is null when the class or method is not found or the result is not
        // a String, and invoke exceptions propagate.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            val clazz = ReflectionUtil.getClass("android.app.ActivityThread")
            val method = clazz?.let { ReflectionUtil.getMethod(it, "currentProcessName") }
            val processName = method?.invoke(null)
            (processName as? String)
        }
    }

    fun getScreenWidth(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        // x is the width of the default display in pixels, as filled in by getSize.
        return size.x
    }
}
