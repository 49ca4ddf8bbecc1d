package com.gardenor.puresocle.premium

import com.google.gson.annotations.SerializedName

/** Validation request: [body] is the JSON of an [IapValidateBody]. */
data class IapValidate(
    @SerializedName("body") val body: String,
)
