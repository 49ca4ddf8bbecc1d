/*
 * Base exception for ad failures, with a no-fill flag defaulting to false.
 */
package com.gardenor.core.ads.google.exceptions

abstract class EasyGoogleException(
    message: String,
    cause: Throwable? = null,
    val isNoFill: Boolean = false
) : Exception(message, cause)
