/*
 * Reads a check-in response body as text and maps it to a CheckInResponse with Gson.
 */
package com.gardenor.core.iab.validation

import okhttp3.Response

internal fun parseCheckInResponse(response: Response): CheckInResponse {
    return EasyInAppServerValidation.gson.fromJson(
        EasyInAppServerValidation.requireSuccessfulBody(response).string(),
        CheckInResponse::class.java
    )
}
