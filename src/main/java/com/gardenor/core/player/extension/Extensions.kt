/*
 * General collection helpers: removing the first matching map entry, and building a SparseArray
 * from key-value pairs.
 */
package com.gardenor.core.player.extension

import android.util.SparseArray

/**
 * At most one entry is removed, through the iterator; the map's iteration order decides which
 * match that is.
 */
fun <K, V> MutableMap<K, V>.removeFirst(predicate: (K, V) -> Boolean) {
    with(iterator()) {
        while (hasNext()) {
            val (key, value) = next()
            if (predicate(key, value)) {
                remove()
                return
            }
        }
    }
}

/**
 * If a key repeats, the later pair overwrites the earlier one, because put replaces the value.
 */
fun <T> sparseArrayOf(vararg pairs: Pair<Int, T>): SparseArray<T> {
    val sparseArray = SparseArray<T>(pairs.size)
    pairs.forEach { sparseArray.put(it.first, it.second) }
    return sparseArray
}
