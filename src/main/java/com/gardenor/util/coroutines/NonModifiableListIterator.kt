package com.gardenor.util.coroutines

/**
 * Every mutating call throws; reads go to the delegate.
 */
private class NonModifiableListIterator<T>(
    delegate: ListIterator<T>,
) : ListIterator<T> by delegate {

    fun add(element: T): Nothing = throw UnsupportedOperationException()
    fun remove(): Nothing = throw UnsupportedOperationException()
    fun set(element: T): Nothing = throw UnsupportedOperationException()
}
