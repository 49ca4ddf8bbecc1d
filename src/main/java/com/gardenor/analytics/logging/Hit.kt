package com.gardenor.analytics.logging

import kotlinx.serialization.Serializable

/**
 * One tag mirrored to the log server.
 *
 * @property type the analytics tool that sent it (GA, FA, EStat, GameAnalytics)
 * @property message what was sent
 */
@Serializable
data class Hit(
    val type: String,
    val message: Message,
)
