package com.gardenor.util.view.font

import android.content.Context
import android.graphics.Typeface
import android.util.Log

/**
 * Typefaces read from the app's assets, loaded once per path and shared by the font views.
 */
internal object FontCache {
    private const val TAG = "FontCache"
    private val cache = HashMap<String, Typeface?>()

    /**
     * The typeface at the asset [path] (e.g. "fonts/Title.ttf"), or null when the asset does not
     * exist or is not a font; a failed path is not tried again.
     */
    @Synchronized
    fun get(context: Context, path: String): Typeface? =
        if (cache.containsKey(path)) cache[path]
        else try {
            Typeface.createFromAsset(context.applicationContext.assets, path)
        } catch (e: RuntimeException) {
            Log.w(TAG, "No font asset at $path", e)
            null
        }.also { cache[path] = it }
}
