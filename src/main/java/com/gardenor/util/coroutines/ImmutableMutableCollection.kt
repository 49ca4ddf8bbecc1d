/*
 * Lets a read-only Collection be passed where a MutableCollection is expected, without copying it:
 * reads are forwarded to the delegate through interface delegation, and every mutating method,
 * including removal through the iterator, throws UnsupportedOperationException.
 */
package com.gardenor.util.coroutines

import com.gardenor.util.lifecycle.internal.ImmutableMutableIterator

/**
 * A read-only view typed as a [MutableCollection]: reads go to [delegate], every write throws.
 */
internal open class ImmutableMutableCollection<T>(
    private val delegate: Collection<T>,
) : MutableCollection<T>, Collection<T> by delegate {

    /**
     * A Collection iterator has no remove, so it is wrapped to get the MutableIterator type, whose
     * remove throws.
     */
    override fun iterator(): MutableIterator<T> = ImmutableMutableIterator(delegate.iterator())
    override fun add(element: T): Boolean = throw UnsupportedOperationException("Read-only collection")
    override fun addAll(elements: Collection<T>): Boolean = throw UnsupportedOperationException("Read-only collection")
    override fun clear() = throw UnsupportedOperationException("Read-only collection")
    override fun remove(element: T): Boolean = throw UnsupportedOperationException("Read-only collection")
    override fun removeAll(elements: Collection<T>): Boolean = throw UnsupportedOperationException("Read-only collection")
    override fun retainAll(elements: Collection<T>): Boolean = throw UnsupportedOperationException("Read-only collection")
    override fun toString(): String = delegate.toString()
}
