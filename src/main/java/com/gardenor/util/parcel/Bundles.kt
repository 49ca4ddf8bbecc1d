@file:JvmName("Bundles")

package com.gardenor.util.parcel

import android.os.Bundle

/**
 * The entries of this bundle as (key, value) pairs.
 */
@Suppress("DEPRECATION")
fun Bundle.asSequence(): Sequence<Pair<String, Any?>> =
    keySet().asSequence().map { it to get(it) }
