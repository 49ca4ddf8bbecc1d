package com.gardenor.core.helper

/**
 * The provider has no implementation registered for [baseClass], or the registered one could not
 * be built ([cause]).
 */
class UnknownHelperException @JvmOverloads constructor(val baseClass: Class<*>, cause: Throwable? = null) :
    HelperException("No helper available for ${baseClass.name}", cause)
