/*
 * Wraps an Android SparseArray in a StateFlowCollection. Reads go straight to the held array, and
 * each mutator changes that array in place before handing the same instance to update. The
 * constructor clones its argument, so later edits to the caller's array do not reach this object.
 * clone builds a new wrapper from the current array, and the constructor then clones that array
 * again. asMutable returns the array itself, while copy returns a clone.
 */
package com.gardenor.util.coroutines

import android.os.Build
import android.util.SparseArray
import androidx.core.util.keyIterator
import androidx.core.util.putAll
import androidx.core.util.valueIterator

/**
 * StateFlowCollection for [SparseArray].
 */
class StateFlowSparseArray<T>(
    initValues: SparseArray<T> = SparseArray()
) : StateFlowCollection<SparseArray<T>, SparseArray<T>>(initValues.clone()), Cloneable {

    override fun SparseArray<T>.copy(): SparseArray<T> = clone()

    public override fun clone() = StateFlowSparseArray(collection)

    override fun SparseArray<T>.asMutable(): SparseArray<T> = this

    fun forEach(action: (key: Int, value: T) -> Boolean) {
        // Reads the property once so every index in the loop refers to the same array.
        val collection = collection
        repeat(collection.size()) {
            action(collection.keyAt(it), collection.valueAt(it))
        }
    }

    operator fun get(key: Int): T? = collection[key]

    /**
     * SparseArray.append is a faster put for a key above all current keys; for any other key it
     * acts as put.
     */
    fun append(key: Int, value: T) = collection.let { it.append(key, value);update(it) }

    fun clear() = collection.let { it.clear();update(it) }

    fun delete(key: Int) = collection.let { it.delete(key);update(it) }

    fun put(key: Int, value: T) = collection.let { it.put(key, value);update(it) }

    fun putAll(other: SparseArray<T>) = collection.let { it.putAll(other);update(it) }

    fun remove(key: Int) = collection.let { it.remove(key);update(it) }

    /**
     * The index is a position in ascending key order: with keys 5 and 9, index 1 is key 9.
     */
    fun removeAt(index: Int) = collection.let { it.removeAt(index);update(it) }

    fun removeAtRange(index: Int, size: Int) =
        collection.let { it.removeAtRange(index, size);update(it) }

    /**
     * Clearing first drops keys that are absent from the argument: holding {1:a, 2:b} and
     * replacing with {2:c} leaves only {2:c}.
     */
    override fun replace(collection: SparseArray<T>) = this.collection.let {
        it.clear()
        it.putAll(collection)
        update(it)
    }

    fun setValueAt(index: Int, value: T) = collection.let { it.setValueAt(index, value);update(it) }

    fun get(key: Int, valueIfNotFound: T): T = collection.get(key, valueIfNotFound)

    operator fun set(key: Int, value: T) = put(key, value)

    fun keyAt(index: Int) = collection.keyAt(index)

    fun valueAt(index: Int): T = collection.valueAt(index)

    fun indexOfKey(key: Int) = collection.indexOfKey(key)

    fun containsKey(key: Int) = collection.indexOfKey(key) >= 0

    /**
     * SparseArray compares values by reference, so an equal but distinct object is not found.
     */
    fun containsValue(value: T) = collection.indexOfValue(value) >= 0

    fun indexOfValue(value: T) = collection.indexOfValue(value)

    // SparseArray.contains only exists from API 30 on
    operator fun contains(key: Int) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) collection.contains(key) else collection.indexOfKey(key) >= 0

    val isEmpty: Boolean get() = collection.size() == 0

    val isNotEmpty: Boolean get() = collection.size() != 0

    fun size() = collection.size()

    fun keyIterator() = collection.keyIterator()

    fun valueIterator() = collection.valueIterator()

    override fun toString() = collection.toString()
}
