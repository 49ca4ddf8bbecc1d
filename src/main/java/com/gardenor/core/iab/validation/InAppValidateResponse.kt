package com.gardenor.core.iab.validation

import com.google.gson.annotations.SerializedName

/**
 * Validation answer: [valid] is true only when the server accepted the receipts, and [error]
 * carries its message otherwise.
 */
data class InAppValidateResponse(
    @SerializedName("valid") val valid: Boolean = false,
    @SerializedName("error") val error: String? = null,
)
