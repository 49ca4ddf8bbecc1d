package com.gardenor.puresocle.premium

import com.google.gson.annotations.SerializedName

/** Check-in request: the app's client id and the device id. */
data class AccountCheckIn(
    @SerializedName("client_id") val clientId: String,
    @SerializedName("device_id") val deviceId: String,
)
