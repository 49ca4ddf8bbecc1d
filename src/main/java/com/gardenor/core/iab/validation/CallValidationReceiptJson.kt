/*
 * Serializes one receipt's data and signature as JSON with the shared Gson instance.
 */
package com.gardenor.core.iab.validation

import com.gardenor.core.iab.models.ReceiptContainer

internal fun callValidationReceiptJson(data: String, signature: String): String {
    return EasyInAppServerValidation.gson.toJson(ReceiptContainer(data, signature))
}
