/*
 * Reads a ListenableWorker's input data as a delegated property, looking up the given name or else
 * the property's own name, and falls back to the default value when the key is missing.
 */
package com.gardenor.util.work

import androidx.work.ListenableWorker
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

private class InputDataDelegate<T>(private val name: String? = null, private val defaultValue: T): ReadOnlyProperty<ListenableWorker, T> {
    // Work Data stores primitive arrays as boxed arrays, so they are unboxed back here
    override fun getValue(thisRef: ListenableWorker, property: KProperty<*>): T =
        thisRef.inputData.keyValueMap[name ?: property.name].let { value ->
            @Suppress("UNCHECKED_CAST")
            when (value?.let { it::class }) {
                // Scalars pass through unchanged; a missing key gives null, which drops to the
                // else branch and then to the default.
                Boolean::class, Int::class, Long::class, Float::class, Double::class -> value as T
                Array<Boolean>::class -> (value as Array<Boolean>).toBooleanArray() as T
                Array<Int>::class -> (value as Array<Int>).toIntArray() as T
                Array<Long>::class -> (value as Array<Long>).toLongArray() as T
                Array<Float>::class -> (value as Array<Float>).toFloatArray() as T
                Array<Double>::class -> (value as Array<Double>).toDoubleArray() as T
                else -> value as T
            }
        } ?: defaultValue
}
