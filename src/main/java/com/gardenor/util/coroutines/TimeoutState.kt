/*
 * Private state set: an initial marker, two final outcomes grouped under Final, and a wrapper
 * carrying a value.
 */
package com.gardenor.util.coroutines

private sealed class TimeoutState {

    object Initial : TimeoutState()

    sealed class Final : TimeoutState() {

        object Done : Final()

        object Timeout : Final()
    }

    data class Value<T>(val value: T) : TimeoutState()
}
