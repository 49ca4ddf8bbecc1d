package com.gardenor.util.coroutines

/**
 * A read-only view typed as a [MutableSet]: reads go to [delegate], every write throws.
 */
internal class ImmutableMutableSet<T>(
    private val delegate: Set<T>,
) : ImmutableMutableCollection<T>(delegate), MutableSet<T> {

    override fun equals(other: Any?): Boolean = delegate == other
    override fun hashCode(): Int = delegate.hashCode()
}
