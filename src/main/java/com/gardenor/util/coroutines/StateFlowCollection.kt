package com.gardenor.util.coroutines

import com.gardenor.util.collection.StateCollection
import java.util.UUID
import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * MutableStateFlow contains the each state result of collection. Each time we change the result,
 * the flow is updated and only the last updated is collected.
 */
abstract class StateFlowCollection<C, MC : C>(
    collection: MC,
) : AbstractFlow<C>(), StateCollection<C> {

    /**
     * MutableStateFlow drops values equal to the current one; the UUID wrapper lets an in-place
     * change of the same collection still emit.
     */
    private val flow = MutableStateFlow(UniqueCollection(collection))

    protected val collection: MC
        get() = flow.value.collection

    /**
     * Update the current collection with [collection].
     */
    protected fun update(collection: C = this.collection) {
        flow.value = UniqueCollection(collection.asMutable())
    }

    /**
     * Do the [action] on current collection.
     * Also update it if the action return true (like original contract of collections).
     * If the action doesn't return boolean, it will be updated all the time.
     */
    protected inline fun <R> doAndUpdate(action: (MC) -> R): R {
        val collection = collection
        return action(collection)
            .also { result ->
                if (result !is Boolean || result) {
                    update(collection)
                }
            }
    }

    protected abstract fun C.asMutable(): MC
    protected abstract fun MC.copy(): C

    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    override suspend fun collectSafely(collector: FlowCollector<C>) {
        // Collectors get the live collection; as a StateFlow, slow collectors only see the latest
        // state.
        flow.map { it.collection }.collect(collector)
    }

    override fun refresh() {
        update()
    }

    /**
     * Copies so the result is not the collection that later mutations change in place.
     */
    override fun snapshot(): C = flow.value.collection.copy()

    /**
     * Force MutableStateFlow to emit the states changed, even if the value is the same.
     */
    private data class UniqueCollection<C>(
        val collection: C,
        // Just force newer UniqueCollection be not the same.
        val id: UUID = UUID.randomUUID(),
    )
}
