/*
 * Exception for an advertising id that is required but comes back empty.
 */
package com.gardenor.core.ads.util

class EasyNoAdvertisingInfoIdAvailable(cause: Throwable? = null) : Exception("AdvertisingIdInfo has been required but Android return empty value.", cause)
