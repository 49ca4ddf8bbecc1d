/*
 * Lets a read-only ListIterator stand where a MutableListIterator is required: reads go to the
 * delegate, and every mutating call throws UnsupportedOperationException.
 */
package com.gardenor.util.coroutines

internal class NonModifiableListIterator<T>(
    delegate: ListIterator<T>,
) : MutableListIterator<T>, ListIterator<T> by delegate {

    override fun add(element: T): Nothing = throw UnsupportedOperationException()
    override fun remove(): Nothing = throw UnsupportedOperationException()
    override fun set(element: T): Nothing = throw UnsupportedOperationException()
}
