package com.gardenor.puresocle.premium

import com.google.gson.annotations.SerializedName

/** Check-in answer: the token that authorises the validation call. */
data class AccountCheckInResponse(
    @SerializedName("token") val token: String? = null,
)
