package com.gardenor.analytics.logging

import kotlinx.serialization.Serializable

/**
 * Content of a mirrored tag. Only the fields the tool uses are set.
 *
 * @property type kind of hit (event, screen, streaming...)
 * @property customData tool-specific parameters, as (name, value) pairs
 * @property custom custom dimensions, as (index or name, value) pairs
 * @property customLong custom metrics, as (index, value) pairs
 */
@Serializable
data class Message(
    val type: String,
    val category: String? = null,
    val action: String? = null,
    val identifier: String? = null,
    val screenName: String? = null,
    val customData: List<Pair<String, String?>> = emptyList(),
    val custom: List<Pair<String, String?>> = emptyList(),
    val customLong: List<Pair<String, String?>> = emptyList(),
)
