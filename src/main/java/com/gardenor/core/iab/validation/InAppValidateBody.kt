package com.gardenor.core.iab.validation

import com.gardenor.core.iab.models.ReceiptContainer
import com.google.gson.annotations.SerializedName

/** Validation request: the receipts (purchase JSON and signature) to check. */
internal data class InAppValidateBody(
    @SerializedName("receipts") val receipts: List<ReceiptContainer>,
)
