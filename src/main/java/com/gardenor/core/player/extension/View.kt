/*
 * View helpers for binding: rounded colored backgrounds, visibility set from loosely typed values,
 * and images set from a drawable, a resource id or a URL string. Both rounded-background entry
 * points end in one method, which builds a GradientDrawable and turns on outline clipping so the
 * content follows the corners.
 */
package com.gardenor.core.player.extension

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.gardenor.core.playerwrapper.R

@SuppressLint("WrongThread")
fun View.backgroundRounded(color: String) {
    // The color comes without a leading hash, so "FF0000" becomes "#FF0000"; parseColor throws
    // IllegalArgumentException on a malformed string.
    backgroundRounded(Color.parseColor("#$color"), null)
}

@SuppressLint("WrongThread")
@JvmOverloads
fun View.backgroundRounded(@ColorInt color: Int?, cornerRadius: Float? = null) {
    // A null color leaves the current background untouched.
    if (color != null) {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        // Without an explicit radius, the material_corner_radius dimension is used in pixels.
        shape.cornerRadius =
            cornerRadius ?: context.resources.getDimension(R.dimen.material_corner_radius)
        shape.setColor(color)
        background = shape
        clipToOutline(true)
    }
}

fun View.backgroundColor(@ColorRes color: Int?) {
    if (color != null) setBackgroundColor(ContextCompat.getColor(context, color))
}

fun View.clipToOutline(clip: Boolean) {
    // On API levels below M the call is skipped, so the view is not clipped there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        clipToOutline = clip
    }
}

fun View.toggleGone(isVisible: Any?) = toggleVisibilityWrapper(isVisible)

fun View.toggleVisibilityImpl(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

/**
 * A Boolean is used directly, and a CharSequence shows the view only when it is non-empty.
 * Anything else shows it when non-null, so an Int 0 still counts as visible.
 */
fun View.toggleVisibilityWrapper(isVisible: Any?) {
    when (isVisible) {
        is Boolean -> toggleVisibilityImpl(isVisible)
        is CharSequence -> toggleVisibilityImpl(!TextUtils.isEmpty(isVisible))
        else -> toggleVisibilityImpl(isVisible != null)
    }
}

/**
 * Strings load asynchronously through Glide, and an Int is treated as a drawable resource id; null
 * or other types leave the image unchanged.
 */
fun ImageView.image(src: Any?) {
    when (src) {
        is Drawable -> setImageDrawable(src)
        is Int -> setImageDrawable(ContextCompat.getDrawable(context, src))
        is String -> Glide.with(context).load(src).into(this)
    }
}
