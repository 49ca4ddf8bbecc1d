/*
 * Walks chains of Context wrappers to find the hosting Activity, and asks AppsUtil which apps can
 * handle SMS or mail send intents. Both finders are tailrec, so the compiler turns the unwrapping
 * into a loop.
 */
@file:JvmName("ContextUtil")

package com.gardenor.util.context

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity

import com.gardenor.util.application.AppsUtil

/** Will return null of [this] is not an [Activity] or does not wrap one  */
tailrec fun Context?.toActivity(): Activity? {
    @Suppress("NAME_SHADOWING") val context = this
    if (context is Activity) return context
    // Unwraps one ContextWrapper level per call. A wrapper whose base is itself ends the search
    // with null instead of looping forever, and a null receiver also gives null.
    if (context is ContextWrapper && context.baseContext != context) return context.baseContext.toActivity()
    return null
}

/** Will return null of [this] is not an [AppCompatActivity] or does not wrap one  */
tailrec fun Context?.toAppCompatActivity(): AppCompatActivity? {
    @Suppress("NAME_SHADOWING") val context = this
    if (context is AppCompatActivity) return context
    if (context is ContextWrapper && context.baseContext != context) return context.baseContext.toAppCompatActivity()
    return null
}

@Deprecated("Alias to toAppCompatActivity", ReplaceWith("this.toAppCompatActivity()"))
fun Context?.scanForActivity(): AppCompatActivity? = toAppCompatActivity()

val Context.smsPackages: List<String>
    inline get() = AppsUtil.getOpeningActivities(
        this,
        Intent(Intent.ACTION_SENDTO)
            .setData(Uri.parse("sms:"))
    )
        .map { it.activityInfo.packageName }

/**
 * The mailto URI carries an encoded recipient plus a subject and a body, so it matches clients
 * that accept a full compose request. The result has one package name per resolved activity.
 */
val Context.mailPackages: List<String>
    inline get() = AppsUtil.getOpeningActivities(
        this,
        Intent(Intent.ACTION_SENDTO)
            .setData(Uri.parse("mailto:${Uri.encode("test@example.com")}?subject=test&body=test"))
    )
        .map { it.activityInfo.packageName }
