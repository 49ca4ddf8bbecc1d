package com.gardenor.core.iab

/**
 * Checks a purchase before [EasyInAppBilling] grants it (for example against a validation server).
 */
interface IBillingSecurity {
    /**
     * @param productId the purchased sku
     * @param purchaseData the purchase JSON returned by Google Play
     * @param signature the signature of [purchaseData]
     */
    fun verifyPurchaseSignature(productId: String, purchaseData: String, signature: String, listener: IBillingSignatureResponse)
}
