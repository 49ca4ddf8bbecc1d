package com.gardenor.core.iab.validation

/** Result of [EasyInAppServerValidation.validateMultiple], called on the main thread. */
interface InAppServerValidationListener {
    /** The server answered; [response] tells whether the receipts are valid. */
    fun onInAppValidated(response: InAppValidateResponse)

    /** A step failed (no network, server error, unreadable answer): nothing is validated. */
    fun onException(e: Exception)
}
