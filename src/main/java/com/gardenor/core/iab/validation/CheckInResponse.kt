package com.gardenor.core.iab.validation

import com.google.gson.annotations.SerializedName

/** Check-in answer: the token that authorises the receipt validation. */
data class CheckInResponse(
    @SerializedName("token") val token: String? = null,
)
