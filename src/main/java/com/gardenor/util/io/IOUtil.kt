package com.gardenor.util.io

import android.content.Context
import android.util.Log
import androidx.annotation.RawRes
import java.io.Closeable
import java.io.IOException

object IOUtil {
    private const val TAG = "IOUtil"

    /** Closes [closeable], ignoring a null one and any error while closing. */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            Log.w(TAG, "Error while closing", e)
        }
    }

    /** The whole text of the raw resource [resId], read as UTF-8. */
    @JvmStatic
    fun getRawTextFile(context: Context, @RawRes resId: Int): String =
        context.resources.openRawResource(resId).bufferedReader(Charsets.UTF_8).use { it.readText() }
}
