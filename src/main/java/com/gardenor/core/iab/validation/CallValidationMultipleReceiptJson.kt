/*
 * Serializes several data-and-signature pairs into one JSON validation request body.
 */
package com.gardenor.core.iab.validation

import com.gardenor.core.iab.models.ReceiptContainer

internal fun callValidationMultipleReceiptJson(datasAndSignatures: Map<String, String>): String {
    // Keys become receipt data, values their signatures.
    val receipts = datasAndSignatures.map { (data, signature) -> ReceiptContainer(data, signature) }
    return EasyInAppServerValidation.gson.toJson(InAppValidateBody(receipts))
}
