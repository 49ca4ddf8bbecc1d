/*
 * Keeps a mutable list inside StateFlowCollection and republishes it through update after changes,
 * so collectors of the flow see mutations. Reads go straight to the backing list. Writes change it
 * in place and then pass it to update, and boolean writes do so only when they report a change.
 * copy turns the live list into a read-only snapshot. asMutable does the reverse, reusing its
 * argument when it is already a MutableList.
 */
package com.gardenor.util.coroutines

import com.gardenor.util.lifecycle.internal.ImmutableMutableIterator

internal class MutableStateFlowList<T>(initValues: List<T> = mutableListOf()) :
    StateFlowCollection<List<T>, MutableList<T>>(initValues.toMutableList()), MutableList<T> {
    override val size: Int get() = collection.size
    override fun MutableList<T>.copy(): List<T> = toList()
    override fun List<T>.asMutable(): MutableList<T> = this as? MutableList<T> ?: toMutableList()

    override fun contains(element: T): Boolean = collection.contains(element)
    override fun containsAll(elements: Collection<T>): Boolean = collection.containsAll(elements)
    override fun get(index: Int): T = collection[index]
    override fun indexOf(element: T): Int = collection.indexOf(element)
    override fun isEmpty(): Boolean = collection.isEmpty()
    override fun iterator(): MutableIterator<T> = ImmutableMutableIterator(collection.iterator())
    override fun lastIndexOf(element: T): Int = collection.lastIndexOf(element)
    /**
     * add, addAll, remove, removeAll and retainAll notify only when they return true; for example,
     * removing an absent element returns false and emits nothing. Index-based writes and clear
     * always notify.
     */
    override fun add(element: T): Boolean = collection.add(element).also { if (it) update(collection) }
    override fun add(index: Int, element: T) = collection.add(index, element).also { update(collection) }
    override fun addAll(index: Int, elements: Collection<T>): Boolean =
        collection.addAll(index, elements).also { if (it) update(collection) }
    override fun addAll(elements: Collection<T>): Boolean = collection.addAll(elements).also { if (it) update(collection) }
    override fun clear() = collection.clear().also { update(collection) }
    override fun remove(element: T): Boolean = collection.remove(element).also { if (it) update(collection) }
    override fun removeAll(elements: Collection<T>): Boolean = collection.removeAll(elements).also { if (it) update(collection) }
    override fun removeAt(index: Int): T = collection.removeAt(index).also { update(collection) }
    /**
     * Refills the list in place and calls update once, so update never receives the emptied list
     * that exists between clear and addAll.
     */
    override fun replace(collection: List<T>) {
        this.collection.clear()
        this.collection.addAll(collection)
        update(this.collection)
    }
    override fun retainAll(elements: Collection<T>): Boolean = collection.retainAll(elements).also { if (it) update(collection) }
    override fun set(index: Int, element: T): T = collection.set(index, element).also { update(collection) }
    override fun listIterator(): MutableListIterator<T> = NonModifiableListIterator(collection.listIterator())
    override fun listIterator(index: Int): MutableListIterator<T> = NonModifiableListIterator(collection.listIterator(index))
    /**
     * The constructor copies the slice with toMutableList, so the result is a separate flow list
     * and edits to it do not reach this one.
     */
    override fun subList(fromIndex: Int, toIndex: Int) = MutableStateFlowList(collection.subList(fromIndex, toIndex))
}
