package com.gardenor.core.iab.validation

import com.google.gson.annotations.SerializedName

/** Check-in request of the validation server: the app id and the device's advertising id. */
internal data class CheckInBody(
    @SerializedName("app_id") val appId: String,
    @SerializedName("advertising_id") val advertisingId: String?,
)
