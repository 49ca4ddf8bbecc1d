package com.gardenor.core.helper

/**
 * No usable `com.gardenor.core.helper.HelperProviderImpl`: the class is absent ([cause] null) or
 * could not be built with a Context.
 */
class NoProviderException(cause: Throwable? = null) :
    HelperException("No HelperProvider implementation (com.gardenor.core.helper.HelperProviderImpl)", cause)
