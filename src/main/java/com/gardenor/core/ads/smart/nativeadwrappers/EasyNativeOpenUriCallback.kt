package com.gardenor.core.ads.smart.nativeadwrappers

/**
 * Opens the click url of a Smart native ad; false lets the default browser open it.
 */
fun interface EasyNativeOpenUriCallback {
    fun openUri(uri: String): Boolean
}
