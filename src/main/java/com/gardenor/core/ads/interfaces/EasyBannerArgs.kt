package com.gardenor.core.ads.interfaces

/**
 * Arguments an [EasyBannerAdapter] can load a banner with.
 */
interface EasyBannerArgs : EasyAdArgs
