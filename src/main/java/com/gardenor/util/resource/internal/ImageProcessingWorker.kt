/*
 * Runs as WorkManager background work that turns a captured photo into an upright JPEG no larger
 * than a maximum size. doWork reads the source path, size and quality from the input data, then
 * calls decode, which subsamples, scales and rotates the bitmap. It then writes the JPEG under the
 * app's files directory and returns its path. Each failure returns an error code instead.
 */
package com.gardenor.util.resource.internal

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Turns a captured photo into the final image: upright (EXIF orientation applied), scaled down to
 * the maximum size, saved as JPEG in the app's files. The source file is deleted.
 *
 * Output: the paths under [KEY_OUTPUT_PATHS] (read by ImageProcessingResult), or on failure an
 * error code under [KEY_ERROR_CODE].
 */
internal class ImageProcessingWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    companion object {
        const val KEY_SOURCE = "source"
        const val KEY_MAX_SIZE = "maxSize"
        const val KEY_QUALITY = "quality"
        const val KEY_OUTPUT_PATHS = "com.gardenor.core.util.image.outputFilePaths"
        const val KEY_ERROR_CODE = "errorCode"

        const val ERROR_NO_SOURCE = 1
        const val ERROR_DECODE = 2
        const val ERROR_WRITE = 3
    }

    /**
     * The source is deleted only after the JPEG has been written, so a failed run leaves the
     * capture file in place.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val source = inputData.getString(KEY_SOURCE)?.let(::File)
        if (source == null || !source.isFile) return@withContext failure(ERROR_NO_SOURCE)
        // A maxSize of 0 or less would keep the subsampling loop in decode from ever ending.
        // Quality is kept within the 0-100 range that compress accepts.
        val maxSize = inputData.getInt(KEY_MAX_SIZE, 2048).coerceAtLeast(1)
        val quality = inputData.getInt(KEY_QUALITY, 85).coerceIn(0, 100)

        val bitmap = decode(source, maxSize) ?: return@withContext failure(ERROR_DECODE)
        val directory = File(applicationContext.filesDir, "images").apply { mkdirs() }
        val output = File(directory, "image_${UUID.randomUUID()}.jpg")
        // Both a false result from compress and an IOException count as not written. The bitmap is
        // recycled in either case.
        val written = try {
            output.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        } catch (e: java.io.IOException) {
            false
        } finally {
            bitmap.recycle()
        }
        if (!written) {
            output.delete()
            return@withContext failure(ERROR_WRITE)
        }
        source.delete()
        Result.success(workDataOf(KEY_OUTPUT_PATHS to arrayOf(output.absolutePath)))
    }

    private fun failure(code: Int) = Result.failure(workDataOf(KEY_ERROR_CODE to intArrayOf(code)))

    private fun decode(file: File, maxSize: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        // A decode with only the bounds set returns no bitmap; it just fills outWidth and
        // outHeight. A file that is not an image leaves them at 0 or below.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        // Power-of-two subsampling first (cheap, saves memory), exact scaling after.
        var sample = 1
        // A 4000x3000 photo with maxSize 1000 stops at sample 4, giving 1000x750. With maxSize
        // 2048 it stays at sample 1, since 4000/2 is below 2048.
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSize) sample *= 2
        val decoded = BitmapFactory.decodeFile(file.absolutePath, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return null

        val matrix = Matrix()
        // A 4000-pixel side with maxSize 2048 gives a scale of 0.512, so the image becomes
        // 2048x1536.
        val scale = maxSize.toFloat() / maxOf(decoded.width, decoded.height)
        if (scale < 1f) matrix.postScale(scale, scale)
        // An unreadable EXIF block is treated as no rotation.
        val rotation = try {
            ExifInterface(file.absolutePath).rotationDegrees
        } catch (e: java.io.IOException) {
            0
        }
        if (rotation != 0) matrix.postRotate(rotation.toFloat())
        if (matrix.isIdentity) return decoded
        return Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true).also {
            // createBitmap can return its input unchanged, so the decoded bitmap is recycled only
            // when a new one was made.
            if (it !== decoded) decoded.recycle()
        }
    }
}
