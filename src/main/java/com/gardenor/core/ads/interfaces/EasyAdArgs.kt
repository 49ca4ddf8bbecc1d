package com.gardenor.core.ads.interfaces

/**
 * Marker of every set of ad arguments (banner, interstitial or native, of any network).
 */
interface EasyAdArgs
