package com.gardenor.core.ads.easy.nativead.util

import com.gardenor.core.ads.google.dfp.models.EasyDfpNativeArgs

/**
 * Native ads of a list: the positions they take and the DFP args they are loaded with.
 */
class EasyNativeAdRecyclerConfiguration private constructor(
    val indexes: List<SpecificNativeIndex>,
    val dfpArgs: List<EasyDfpNativeArgs>
) {
    class Builder internal constructor(private val indexes: List<SpecificNativeIndex>) {
        private val dfpArgs = mutableListOf<EasyDfpNativeArgs>()

        /** Null args are skipped (no DFP native for the list). */
        fun addDfpArgs(args: EasyDfpNativeArgs?): Builder {
            args?.let(dfpArgs::add)
            return this
        }

        fun build() = EasyNativeAdRecyclerConfiguration(indexes.sortedBy { it.index }, dfpArgs.toList())
    }

    companion object {
        /** Ads at the given positions. */
        @JvmStatic
        fun specific(indexes: List<SpecificNativeIndex>) = Builder(indexes.toList())
    }
}
