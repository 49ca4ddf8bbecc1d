/*
 * Fetches the advertising ID, checks in with it and the app ID, then validates every receipt in
 * the map against the check-in response.
 */
package com.gardenor.core.iab.validation

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun validateMultipleInApp(
    context: Context,
    appId: String,
    datasAndSignatures: Map<String, String>,
    listener: InAppServerValidationListener?,
) {
    try {
        val advertisingId = EasyInAppServerValidation.getAdvertisingId(context)
        val response = EasyInAppServerValidation.checkIn(CheckInBody(appId, advertisingId))
        val checkInResponse = EasyInAppServerValidation.callValidationMultiple(datasAndSignatures, response)
        // Both the result and any failure reach the listener on the main thread; a null listener
        // drops them.
        withContext(Dispatchers.Main) {
            listener?.onInAppValidated(checkInResponse)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            listener?.onException(e)
        }
    }
}
