package com.gardenor.util.resource

import androidx.work.Data
import androidx.work.WorkInfo
import java.io.File

/**
 * [ImageProcessingState] describes the current state of our image processing work as well as its final [Result].
 *
 * State switches from [Processing] to [Success] and finally [Result].
 * If the work fails it will be reflected in [Error].
 *
 * @see ImageProcessingResult
 */
sealed class ImageProcessingState private constructor(val isTerminal: Boolean) {

    /**
     * The work is currently being processed.
     * The work hasn't completed yet.
     *
     */
    object Processing : com.gardenor.util.resource.ImageProcessingState(false)

    /**
     * The work has processed the files.
     * The work hasn't completed yet.
     *
     * @param files The final list of produced files
     */
    data class Success(
        val files: List<File>,
    ) : com.gardenor.util.resource.ImageProcessingState(false)

    /**
     * The work has completed its processing.
     *
     * @param files The final list of produced files
     */
    data class Result(
        val files: List<File>,
    ) : com.gardenor.util.resource.ImageProcessingState(true)

    /**
     * The work was cancelled or produced no files.
     *
     */
    object Cancel : com.gardenor.util.resource.ImageProcessingState(true)

    /**
     * The work has completed with no success.
     */
    data class Error(
        val errorState: WorkInfo.State,
        val outputData: Data,
    ) : com.gardenor.util.resource.ImageProcessingState(true) {
        /**
         * Null when the failed work wrote no paths; the key is the one read on success in
         * toLiveData.
         */
        val outputPaths: Array<String>? = outputData.getStringArray("com.gardenor.core.util.image.outputFilePaths")
        /**
         * Empty rather than null when no error codes were written, so callers can iterate
         * directly.
         */
        val errorCodes: IntArray = outputData.getIntArray("errorCode") ?: intArrayOf()
    }
}
