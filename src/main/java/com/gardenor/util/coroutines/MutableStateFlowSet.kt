/*
 * Exposes a mutable set whose effective changes are pushed into the state flow of
 * StateFlowCollection. Reads use the current backing set; most mutators change it in place and
 * publish only when the call returns true.
 */
package com.gardenor.util.coroutines

import com.gardenor.util.lifecycle.internal.ImmutableMutableIterator

class MutableStateFlowSet<T>(
    initValues: Set<T> = LinkedHashSet(),
) : StateFlowCollection<Set<T>, MutableSet<T>>(initValues.toMutableSet()), MutableSet<T> {

    override val size: Int get() = collection.size

    override fun MutableSet<T>.copy() = toSet()
    /**
     * Returns the same instance when it already is a MutableSet, so update republishes the backing
     * set instead of copying it.
     */
    override fun Set<T>.asMutable(): MutableSet<T> = this as? MutableSet<T> ?: toMutableSet()

    override fun contains(element: T) = collection.contains(element)
    override fun containsAll(elements: Collection<T>) = collection.containsAll(elements)
    override fun isEmpty() = collection.isEmpty()
    override fun iterator() = ImmutableMutableIterator(collection.iterator())

    override fun add(element: T) = collection.add(element).also { if (it) update(collection) }
    override fun addAll(elements: Collection<T>) =
        collection.addAll(elements).also { if (it) update(collection) }

    /**
     * clear returns Unit, so it publishes even when the set was already empty.
     */
    override fun clear() = collection.clear().also { update(collection) }
    override fun remove(element: T) =
        collection.remove(element).also { if (it) update(collection) }

    override fun removeAll(elements: Collection<T>) =
        collection.removeAll(elements).also { if (it) update(collection) }

    override fun retainAll(elements: Collection<T>) =
        collection.retainAll(elements).also { if (it) update(collection) }

    /**
     * Refills the backing set in place and publishes once.
     */
    override fun replace(collection: Set<T>) {
        this.collection.clear()
        this.collection.addAll(collection)
        update(this.collection)
    }
}
