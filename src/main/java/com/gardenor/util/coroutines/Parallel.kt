/*
 * Runs block on every element concurrently, returning once all finish; a failure cancels the rest
 * and is rethrown.
 */
package com.gardenor.util.coroutines

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend inline fun <T> Iterable<T>.parallelForEach(
    crossinline block: suspend (T) -> Unit,
) {
    coroutineScope {
        map {
            async { block(it) }
        }.awaitAll()
    }
}
