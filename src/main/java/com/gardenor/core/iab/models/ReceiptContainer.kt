package com.gardenor.core.iab.models

import com.google.gson.annotations.SerializedName

/**
 * One purchase as sent to the validation server: the purchase JSON and its signature.
 */
data class ReceiptContainer(
    @SerializedName("data") val data: String,
    @SerializedName("signature") val signature: String,
)
