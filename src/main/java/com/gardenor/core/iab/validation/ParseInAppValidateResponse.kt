/*
 * Reads the validation response body as text and maps it to an InAppValidateResponse with Gson.
 */
package com.gardenor.core.iab.validation

import okhttp3.Response

internal fun parseInAppValidateResponse(response: Response): InAppValidateResponse {
    return EasyInAppServerValidation.gson.fromJson(
        EasyInAppServerValidation.requireSuccessfulBody(response).string(),
        InAppValidateResponse::class.java
    )
}
