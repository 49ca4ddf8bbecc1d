package com.gardenor.puresocle.premium

import com.google.gson.annotations.SerializedName

/** The purchase with its signature, serialised as the content of [IapValidate]. */
data class IapValidateBody(
    @SerializedName("purchase") val purchase: IapPurchase,
    @SerializedName("signature") val signature: String,
)
