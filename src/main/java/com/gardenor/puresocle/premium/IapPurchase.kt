package com.gardenor.puresocle.premium

import com.google.gson.annotations.SerializedName

/** A Google Play purchase as read from its purchase JSON. */
data class IapPurchase(
    @SerializedName("orderId") val orderId: String? = null,
    @SerializedName("packageName") val packageName: String? = null,
    @SerializedName("productId") val productId: String? = null,
    @SerializedName("purchaseTime") val purchaseTime: Long = 0,
    @SerializedName("purchaseState") val purchaseState: Int = 0,
    @SerializedName("purchaseToken") val purchaseToken: String? = null,
    @SerializedName("autoRenewing") val autoRenewing: Boolean = false,
)
