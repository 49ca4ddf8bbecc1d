@file:JvmName("ResourcesUtil")

package com.gardenor.util.resource

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.net.Uri
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import com.gardenor.util.primitives.ReflectionUtil

private const val TAG = "ResourceUtil"


/**
 * Declared so Java callers see the NotFoundException that getResourceEntryName raises for an
 * unknown id.
 */
@Throws(Resources.NotFoundException::class)
fun Context.getResourceName(id: Int): String {
    return resources.getResourceEntryName(id)
}


fun getResourceId(resourceClass: Class<*>, name: String): Int {
    return try {
        // getInt(null) reads a static field; a null field gives 0, which is never a valid resource
        // id.
        ReflectionUtil.getField(resourceClass, name)?.getInt(null) ?: 0
    } catch (e: IllegalAccessException) {
        0
    }
}

/**
 * Get a dimen resource by name, like `status_bar_height`.
 *
 * @param identifier Identifier of the dimen in `android` namespace.
 * @return See [Resources.getDimensionPixelSize]
 */
fun Context.getAndroidViewDimen(identifier: String) =
    resources.getIdentifier(identifier, "dimen", "android")
        .let {
            // getIdentifier returns 0 when no such dimen exists, so 0 pixels is returned instead
            // of a lookup that would throw.
            if (it == 0) {
                0
            } else {
                resources.getDimensionPixelSize(it)
            }
        }


/**
 * Obtains resources from [this] and recycles them afterwards
 */
inline fun <R> Resources.useTypedArray(arrayId: Int, block: (TypedArray) -> R): R {
    return obtainTypedArray(arrayId).run {
        // The array is recycled after block returns, so block must not keep the TypedArray beyond
        // its call.
        block(this).also {
            recycle()
        }
    }
}

fun Context.getResourceUri(resId: Int): Uri =
    Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(resources.getResourcePackageName(resId))
        .appendPath(resources.getResourceTypeName(resId))
        .appendPath(resources.getResourceEntryName(resId))
        .build()

/**
 * Call [TypedArray.getString] and if the string we got is `null` throw an exception.
 *
 * @return [TypedArray.getString] (with the index)
 * @throws IllegalArgumentException if a string could not be found
 *
 * @see TypedArray.getString
 */
fun TypedArray.requireString(index: Int): String =
    requireNotNull(getString(index)) { "No string for provided index" }

/**
 * Get the color by resolving the attribute from the theme
 */
@ColorInt
fun Context.getColorFromAttribute(@AttrRes resId: Int): Int {
    val typedValue = TypedValue()
    // References are followed to their final value, so data holds the color itself rather than a
    // resource id.
    theme.resolveAttribute(resId, typedValue, true)
    return typedValue.data
}
