package com.gardenor.util.resource

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow

/**
 * [ImageProcessingResult] gives access to the state of the image processing work identified by [workId].
 *
 * @see toLiveData
 * @see toFlow
 */
data class ImageProcessingResult(val workId: UUID?) {

    /**
     * Returns [LiveData] corresponding to the result of this work.
     * State switches from [ImageProcessingState.Processing] to [ImageProcessingState.Success] and finally [ImageProcessingState.Result].
     * If the work fails it will be reflected in [ImageProcessingState.Error].
     * Without a [workId] only [ImageProcessingState.Cancel] is emitted.
     *
     * @param context [Context] that will be passed to [WorkManager.getInstance]
     *
     * @return the [LiveData] corresponding to this [ImageProcessingResult]
     */
    fun toLiveData(context: Context): LiveData<ImageProcessingState> = when (workId) {
        null -> MutableLiveData<ImageProcessingState>(ImageProcessingState.Cancel)
        else -> WorkManager.getInstance(context)
            .getWorkInfoByIdLiveData(workId)
            .switchMap { workInfo ->
                when (workInfo?.state) {
                    // A null WorkInfo is reported as Cancel, so observers still reach a terminal
                    // state.
                    null -> MutableLiveData<ImageProcessingState>(ImageProcessingState.Cancel)
                    WorkInfo.State.SUCCEEDED -> {
                        // A missing output array is read as no files, which then ends in Cancel
                        // rather than Result.
                        val files = workInfo.outputData
                            .getStringArray("com.gardenor.core.util.image.outputFilePaths")
                            .orEmpty()
                            .map { File(it) }
                        // Success and the terminal state come from one block in order, so
                        // observers get the files before completion.
                        liveData<ImageProcessingState> {
                            emit(ImageProcessingState.Success(files))
                            if (files.isEmpty()) {
                                emit(ImageProcessingState.Cancel)
                            } else {
                                emit(ImageProcessingState.Result(files))
                            }
                        }
                    }
                    // Failed and cancelled work both map to Error, keeping the raw output data so
                    // error codes can be read.
                    WorkInfo.State.FAILED, WorkInfo.State.CANCELLED ->
                        MutableLiveData<ImageProcessingState>(
                            ImageProcessingState.Error(workInfo.state, workInfo.outputData)
                        )
                    else -> MutableLiveData<ImageProcessingState>(ImageProcessingState.Processing)
                }
            }
    }

    /**
     * Returns a [Flow] of the same states as [toLiveData], closed once a terminal state is reached.
     *
     * @param context [Context] that will be passed to [WorkManager.getInstance]
     *
     * @return the [Flow] corresponding to this [ImageProcessingResult]
     *
     * @see [toLiveData]
     */
    fun toFlow(context: Context): Flow<ImageProcessingState> {
        val imageProcessor = toLiveData(context)
        val resolveWorkManagerFlow = callbackFlow {
            // A terminal state closes the channel, which ends the flow after that state is
            // delivered.
            val observer = Observer<ImageProcessingState> { offer(it); if (it.isTerminal) close() }
            // observeForever must be called on the main thread; immediate skips a redispatch when
            // already there.
            withContext(Dispatchers.Main.immediate) { imageProcessor.observeForever(observer) }
            awaitClose {
                // The awaitClose block is not suspending and may run off the main thread, so
                // removal is posted to Main.
                GlobalScope.launch(Dispatchers.Main.immediate) {
                    imageProcessor.removeObserver(observer)
                }
            }
        }
        // Only the latest state is kept for a slow collector, so Processing or Success may be
        // skipped; the terminal state is always the last one sent.
        return resolveWorkManagerFlow
            .buffer(Channel.CONFLATED)
    }
}
