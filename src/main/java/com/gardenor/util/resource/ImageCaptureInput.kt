package com.gardenor.util.resource

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What to make of a photo taken with the camera: it is scaled down so that its longest side is at
 * most [maxSize] pixels, then saved as JPEG with [quality] (0-100).
 */
@Parcelize
data class ImageCaptureInput(
    val maxSize: Int = 2048,
    val quality: Int = 85,
) : Parcelable
