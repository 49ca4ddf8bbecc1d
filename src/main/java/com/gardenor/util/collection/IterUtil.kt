package com.gardenor.util.collection

/**
 * Null-safe checks on collections.
 */
object IterUtil {

    /**
     * True when [collection] is null or holds no element.
     */
    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()
}
