package com.gardenor.webediads.player.util.exoplayer

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.json.JSONObject

/**
 * Converts between kotlinx JSON objects and the org.json objects the Cast SDK carries as
 * customData.
 */
fun JsonObject.toJSONObject(): JSONObject = JSONObject(toString())

fun JSONObject.toKotlinJsonObject(): JsonObject = Json.parseToJsonElement(toString()).jsonObject
