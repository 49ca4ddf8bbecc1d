package com.gardenor.util.lifecycle.internal

/**
 * Exposes an iterator as a [MutableIterator] whose [remove] throws, so a collection that publishes
 * its changes cannot be modified behind its back.
 */
class ImmutableMutableIterator<T>(
    private val delegate: Iterator<T>,
) : MutableIterator<T>, Iterator<T> by delegate {

    override fun remove(): Nothing = throw UnsupportedOperationException("Read-only iterator")
}
