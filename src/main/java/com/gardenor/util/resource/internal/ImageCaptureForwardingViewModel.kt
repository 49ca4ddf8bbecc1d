package com.gardenor.util.resource.internal

import android.app.Application
import android.content.Intent
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.gardenor.util.resource.ImageCaptureInput
import java.io.File
import java.util.UUID
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Steps of [ImageCaptureForwardingActivity]: asks for the camera intent (the photo goes to a
 * cache file shared through the app's FileProvider), then hands the photo to an
 * [ImageProcessingWorker] and gives its work id. The steps survive the re-creation of the
 * activity (rotation while the camera is open) through the saved state.
 */
internal class ImageCaptureForwardingViewModel(
    application: Application,
    private val state: SavedStateHandle,
) : AndroidViewModel(application) {

    companion object {
        /** Same key as the extra written by [ImageCaptureForwardingActivity.getIntent]. */
        private const val KEY_INPUT = "com.gardenor.core.util.INPUT"
        private const val KEY_CAPTURE_FILE = "capture_file"
        private const val KEY_CAPTURE_LAUNCHED = "capture_launched"
        private const val IMAGES_DIR = "images"
    }

    private val launchCapture = Channel<Intent>(Channel.BUFFERED)
    private val workEnqueued = Channel<UUID>(Channel.BUFFERED)
    private val error = Channel<Throwable>(Channel.BUFFERED)

    /** The camera intent to start for a result. */
    val launchCaptureEvent: Flow<Intent> = launchCapture.receiveAsFlow()

    /** Id of the processing work, once the photo is taken. */
    val workEnquedEvent: Flow<UUID> = workEnqueued.receiveAsFlow()

    /** The capture could not be made. */
    val errorEvent: Flow<Throwable> = error.receiveAsFlow()

    /** Starts the capture, unless it is already under way. */
    fun init() {
        if (state.get<Boolean>(KEY_CAPTURE_LAUNCHED) == true) return
        try {
            val context = getApplication<Application>()
            val directory = File(context.cacheDir, IMAGES_DIR).apply { mkdirs() }
            val file = File(directory, "capture_${UUID.randomUUID()}.jpg")
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            state.set(KEY_CAPTURE_FILE, file.absolutePath)
            state.set(KEY_CAPTURE_LAUNCHED, true)
            launchCapture.trySend(
                Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            )
        } catch (e: Exception) {
            error.trySend(e)
        }
    }

    /**
     * The camera came back with RESULT_OK: the photo is in the capture file ([data] carries
     * nothing more when EXTRA_OUTPUT was given).
     */
    fun processResult(@Suppress("UNUSED_PARAMETER") data: Intent?) {
        val path = state.get<String>(KEY_CAPTURE_FILE)
        if (path == null || !File(path).isFile || File(path).length() == 0L) {
            error.trySend(IllegalStateException("No photo was taken"))
            return
        }
        val input = state.get<ImageCaptureInput>(KEY_INPUT) ?: ImageCaptureInput()
        val request = OneTimeWorkRequestBuilder<ImageProcessingWorker>()
            .setInputData(
                workDataOf(
                    ImageProcessingWorker.KEY_SOURCE to path,
                    ImageProcessingWorker.KEY_MAX_SIZE to input.maxSize,
                    ImageProcessingWorker.KEY_QUALITY to input.quality,
                )
            )
            .build()
        WorkManager.getInstance(getApplication()).enqueue(request)
        workEnqueued.trySend(request.id)
    }
}
