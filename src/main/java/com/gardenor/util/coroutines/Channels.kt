package com.gardenor.util.coroutines

import kotlinx.coroutines.channels.SendChannel

/**
 * Like [SendChannel.offer] but will catch any error and return false if no message has been pushed
 */
public inline fun <E> SendChannel<E>.offerCatching(element: E): Boolean = runCatching { offer(element) }.getOrDefault(false)
