/*
 * Wraps a SparseBooleanArray in a StateFlowCollection. Reads delegate to the held array, and each
 * mutator edits it in place before passing that instance to update. The constructor copies its
 * argument, and clone goes through the constructor, so a wrapper never shares its array with the
 * caller's argument or with a clone.
 */
package com.gardenor.util.coroutines

import android.util.SparseBooleanArray
import androidx.core.util.keyIterator
import androidx.core.util.putAll
import androidx.core.util.valueIterator

/**
 * StateFlowCollection for [SparseBooleanArray].
 */
class StateFlowSparseBooleanArray(
    initValues: SparseBooleanArray = SparseBooleanArray()
) : StateFlowCollection<SparseBooleanArray, SparseBooleanArray>(initValues.clone()), Cloneable {

    override fun SparseBooleanArray.copy(): SparseBooleanArray = clone()

    public override fun clone() = StateFlowSparseBooleanArray(collection)

    override fun SparseBooleanArray.asMutable(): SparseBooleanArray = this

    fun forEach(action: (key: Int, value: Boolean) -> Boolean) {
        // Reads the property once so each index in the loop refers to the same array.
        val collection = collection
        repeat(collection.size()) {
            action(collection.keyAt(it), collection.valueAt(it))
        }
    }

    /**
     * Returns false for a missing key, so it cannot tell a missing key from a stored false; use
     * containsKey for that.
     */
    operator fun get(key: Int) = collection[key]

    fun append(key: Int, value: Boolean) = collection.let { it.append(key, value);update(it) }

    fun clear() = collection.let { it.clear();update(it) }

    fun delete(key: Int) = collection.let { it.delete(key);update(it) }

    fun put(key: Int, value: Boolean) = collection.let { it.put(key, value);update(it) }

    fun putAll(other: SparseBooleanArray) = collection.let { it.putAll(other);update(it) }

    fun removeAt(index: Int) = collection.let { it.removeAt(index);update(it) }

    /**
     * Clearing before putAll removes stale keys: holding {3:true} and replacing with {4:false}
     * leaves only key 4.
     */
    override fun replace(collection: SparseBooleanArray) = this.collection.let {
        it.clear()
        it.putAll(collection)
        update(it)
    }

    fun setValueAt(index: Int, value: Boolean) = collection.let { it.setValueAt(index, value);update(it) }

    fun get(key: Int, valueIfNotFound: Boolean) = collection.get(key, valueIfNotFound)

    operator fun set(key: Int, value: Boolean) = put(key, value)

    fun keyAt(index: Int) = collection.keyAt(index)

    fun valueAt(index: Int) = collection.valueAt(index)

    fun indexOfKey(key: Int) = collection.indexOfKey(key)

    fun containsKey(key: Int) = collection.indexOfKey(key) >= 0

    fun containsValue(value: Boolean) = collection.indexOfValue(value) >= 0

    /**
     * Returns the first index, in ascending key order, whose value matches, or a negative number
     * if none does.
     */
    fun indexOfValue(value: Boolean) = collection.indexOfValue(value)

    operator fun contains(key: Int) = collection.indexOfKey(key) >= 0

    val isEmpty: Boolean get() = collection.size() == 0

    val isNotEmpty: Boolean get() = collection.size() != 0

    fun size() = collection.size()

    fun keyIterator() = collection.keyIterator()

    fun valueIterator() = collection.valueIterator()

    override fun toString() = collection.toString()
}
