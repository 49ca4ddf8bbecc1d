package com.gardenor.util.collection

import kotlinx.coroutines.flow.Flow

/**
 * A collection whose successive states ([C]) can be collected as a [Flow]: every change emits the
 * new state.
 */
interface StateCollection<C> : Flow<C> {

    /** A copy of the current state, unaffected by later changes. */
    fun snapshot(): C

    /** Emits the current state again, e.g. after its elements changed inside. */
    fun refresh()

    /** Replaces the whole content by that of [collection], emitting once. */
    fun replace(collection: C)
}
