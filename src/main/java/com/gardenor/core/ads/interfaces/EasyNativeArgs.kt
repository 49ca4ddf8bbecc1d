package com.gardenor.core.ads.interfaces

/**
 * Arguments a native ad adapter can load a native ad with.
 */
interface EasyNativeArgs : EasyAdArgs
