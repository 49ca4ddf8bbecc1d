package com.gardenor.core.iab

/**
 * Answer of [IBillingSecurity.verifyPurchaseSignature]: exactly one of the two is called.
 */
interface IBillingSignatureResponse {
    fun onSuccess()
    fun onFailure()
}
