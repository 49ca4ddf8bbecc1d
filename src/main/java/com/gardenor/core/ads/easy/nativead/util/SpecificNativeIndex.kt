package com.gardenor.core.ads.easy.nativead.util

/**
 * A list position where a native ad is inserted, and its position mode (which ad sizes fit there).
 */
data class SpecificNativeIndex(val index: Int, val mode: Int)
