/*
 * Holds a mutable map in StateFlowCollection, reads it directly and passes it to update after each
 * write, as MutableStateFlowList does for lists. copy takes a snapshot with toMap, and replace
 * refills the same map before a single update.
 */
package com.gardenor.util.coroutines

internal class MutableStateFlowMap<K, V>(initValues: Map<K, V> = mutableMapOf()) :
    StateFlowCollection<Map<K, V>, MutableMap<K, V>>(initValues.toMutableMap()), MutableMap<K, V> {
    /**
     * The three views are wrapped once at construction around the backing map's live views, so
     * they follow later changes to the map.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<K, V>> = ImmutableMutableSet(collection.entries)
    override val keys: MutableSet<K> = ImmutableMutableSet(collection.keys)
    override val values: MutableCollection<V> = ImmutableMutableCollection(collection.values)
    override val size: Int get() = collection.size
    override fun MutableMap<K, V>.copy(): Map<K, V> = toMap()
    override fun Map<K, V>.asMutable(): MutableMap<K, V> = this as? MutableMap<K, V> ?: toMutableMap()

    override fun containsKey(key: K): Boolean = collection.containsKey(key)
    override fun containsValue(value: V): Boolean = collection.containsValue(value)
    override fun get(key: K): V? = collection[key]
    override fun isEmpty(): Boolean = collection.isEmpty()
    override fun clear() = collection.clear().also { update(collection) }

    override fun put(key: K, value: V): V? = collection.put(key, value).also { update(collection) }
    override fun putAll(from: Map<out K, V>) = collection.putAll(from).also { update(collection) }
    /**
     * Unlike the list, put and remove notify even when nothing changed; for example, removing a
     * missing key returns null and still calls update.
     */
    override fun remove(key: K): V? = collection.remove(key).also { update(collection) }
    override fun replace(collection: Map<K, V>) {
        this.collection.clear()
        this.collection.putAll(collection)
        update(this.collection)
    }
}
