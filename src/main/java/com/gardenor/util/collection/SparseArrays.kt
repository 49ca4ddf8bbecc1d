@file:JvmName("SparseArrays")

package com.gardenor.util.collection

import android.util.SparseArray

/**
 * The entries of this array as (key, value) pairs, in ascending key order. The array is read
 * lazily, so it must not change while the sequence is iterated.
 */
fun <T> SparseArray<T>.asSequence(): Sequence<Pair<Int, T>> =
    (0 until size()).asSequence().map { keyAt(it) to valueAt(it) }
