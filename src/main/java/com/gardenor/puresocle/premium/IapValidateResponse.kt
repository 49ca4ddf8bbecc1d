package com.gardenor.puresocle.premium

import com.google.gson.annotations.SerializedName

/** Validation answer: a purchase is valid when [error] is absent or empty. */
data class IapValidateResponse(
    @SerializedName("error") val error: String? = null,
)
