/*
 * Wraps Android APIs whose form changed across SDK levels: each helper checks
 * Build.VERSION.SDK_INT at call time and picks either the newer call or the deprecated older one.
 * The helpers stand alone, except that setColorFilterCompat relies on toBlendMode to translate its
 * PorterDuff mode on Q and later. @JvmName gives Java callers shorter names on the CompatUtil
 * class, and the inline helpers put the version check in the caller.
 */
@file:JvmName("CompatUtil")

package com.gardenor.util.compat

import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.StatFs
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat

import com.gardenor.util.R

import java.io.File
import java.util.concurrent.atomic.AtomicInteger

private val nextGeneratedId = AtomicInteger(1)

/**
 * On R and later this reads the context's own display. Earlier it falls back to the window
 * manager's default display, and gives null only when that service is not found.
 */
@Suppress("DEPRECATION")
@JvmName("getDisplay")
fun Context.getDisplayCompat(): Display? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) display
    else ContextCompat.getSystemService(this, WindowManager::class.java)?.defaultDisplay

@JvmName("append")
inline fun SpannableStringBuilder.appendCompat(text: CharSequence, what: Any, flags: Int): SpannableStringBuilder =
    append(text, what, flags)

@Suppress("DEPRECATION")
@JvmName("setTextAppearance")
inline fun TextView.setCompatTextAppearance(@StyleRes resId: Int) =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) setTextAppearance(resId) else setTextAppearance(context, resId)

/**
 * Bytes free to the app on the file's volume, computed as free blocks times block size; for
 * example, 1000 blocks of 4096 bytes give 4096000. A null file yields 0 instead of throwing.
 */
val File?.availableSpace: Long
    get() = if (this == null) 0 else StatFs(absolutePath).run { availableBlocksLong * blockSizeLong }

/**
 * FROM_HTML_MODE_LEGACY keeps the output in line with the single-argument call used below N.
 */
@Suppress("DEPRECATION")
inline fun fromHtml(source: String?): Spanned =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
    else Html.fromHtml(source)

/**
 * Maps each PorterDuff mode one to one, and only ADD changes name, becoming PLUS. BlendMode exists
 * only from Q, so this must be called behind a Q check, as setColorFilterCompat does.
 */
inline fun PorterDuff.Mode.toBlendMode(): BlendMode {
    return when (this) {
        PorterDuff.Mode.ADD -> BlendMode.PLUS
        PorterDuff.Mode.CLEAR -> BlendMode.CLEAR
        PorterDuff.Mode.DARKEN -> BlendMode.DARKEN
        PorterDuff.Mode.DST -> BlendMode.DST
        PorterDuff.Mode.DST_ATOP -> BlendMode.DST_ATOP
        PorterDuff.Mode.DST_IN -> BlendMode.DST_IN
        PorterDuff.Mode.DST_OUT -> BlendMode.DST_OUT
        PorterDuff.Mode.DST_OVER -> BlendMode.DST_OVER
        PorterDuff.Mode.LIGHTEN -> BlendMode.LIGHTEN
        PorterDuff.Mode.MULTIPLY -> BlendMode.MULTIPLY
        PorterDuff.Mode.OVERLAY -> BlendMode.OVERLAY
        PorterDuff.Mode.SCREEN -> BlendMode.SCREEN
        PorterDuff.Mode.SRC -> BlendMode.SRC
        PorterDuff.Mode.SRC_ATOP -> BlendMode.SRC_ATOP
        PorterDuff.Mode.SRC_IN -> BlendMode.SRC_IN
        PorterDuff.Mode.SRC_OUT -> BlendMode.SRC_OUT
        PorterDuff.Mode.SRC_OVER -> BlendMode.SRC_OVER
        PorterDuff.Mode.XOR -> BlendMode.XOR
    }
}

@Suppress("DEPRECATION")
@JvmName("setColorFilter")
inline fun Drawable.setColorFilterCompat(@ColorInt color: Int, mode: PorterDuff.Mode) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        colorFilter = BlendModeColorFilter(color, mode.toBlendMode())
    } else {
        setColorFilter(color, mode)
    }
}

/**
 * Below R there is a single WEBP format, so the lossy flag has an effect only on R and later.
 */
@Suppress("DEPRECATION")
inline fun getWebPFormat(lossy: Boolean): Bitmap.CompressFormat =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        if (lossy) Bitmap.CompressFormat.WEBP_LOSSY
        else Bitmap.CompressFormat.WEBP_LOSSLESS
    } else Bitmap.CompressFormat.WEBP

@JvmName("setTargetElevation")
inline fun View.setTargetElevationCompat(targetElevation: Float) {
    // A StateListAnimator runs the first entry whose state set matches, so the order matters. An
    // enabled, liftable, not-lifted view animates to 0, and any other enabled view animates to
    // targetElevation. The empty set catches everything else and drops to 0 at once. The minus
    // sign on state_lifted requires that state to be absent.
    stateListAnimator = StateListAnimator().apply {
        val duration = resources.getInteger(R.integer.app_bar_elevation_anim_duration).toLong()

        addState(
            intArrayOf(R.attr.enabled, R.attr.state_liftable, -R.attr.state_lifted),
            ObjectAnimator.ofFloat(this@setTargetElevationCompat, "elevation", 0f).setDuration(duration)
        )
        addState(
            intArrayOf(R.attr.enabled),
            ObjectAnimator.ofFloat(this@setTargetElevationCompat, "elevation", targetElevation).setDuration(duration)
        )
        addState(
            intArrayOf(),
            ObjectAnimator.ofFloat(this@setTargetElevationCompat, "elevation", 0f).setDuration(0)
        )
    }
}
