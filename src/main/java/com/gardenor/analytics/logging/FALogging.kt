package com.gardenor.analytics.logging

import android.os.Bundle

import androidx.annotation.WorkerThread

import com.gardenor.analytics.firebase.FAEventBuilder
import com.gardenor.analytics.firebase.FAFeature
import com.gardenor.analytics.firebase.FAScreenBuilder
import com.gardenor.util.parcel.asSequence

private const val LOG_TYPE = "FA"

/**
 * Log an event to the logging tool with parameters already added in the builder.
 */
@WorkerThread
@JvmName("log")
fun FAEventBuilder.log() {
    // Defaults are added first so that builder params with the same key overwrite them, because
    // Bundle.putAll replaces existing keys.
    val params = Bundle().apply {
        putAll(FAFeature.defaultParameters)
        putAll(this@log.params)
    }
    // Every value is stringified. A null bundle value stays null in its pair and is not turned
    // into "null".
    Logging.log(
        Hit(
            type = LOG_TYPE,
            message = Message(
                type = "event",
                identifier = name,
                customData = params.asSequence().map { it.first to it.second?.toString() }.toList(),
            ),
        ),
    )
}

/**
 * Log a screen hit to the logging tool with parameters already added in the builder.
 */
@WorkerThread
@JvmName("logScreen")
fun FAScreenBuilder.logScreen(screenName: String?) {
    // Defaults go in first here too, so screen builder params win on key clashes.
    val params = Bundle().apply {
        putAll(FAFeature.defaultParameters)
        putAll(this@logScreen.params)
    }
    Logging.log(
        Hit(
            type = LOG_TYPE,
            message = Message(
                type = "screen",
                identifier = screenName,
                customData = params.asSequence().map { it.first to it.second?.toString() }.toList(),
            ),
        ),
    )
}

/**
 * Log a profile property to the logging tool.
 */
@WorkerThread
@JvmName("logUserProfile")
fun FAFeature.logUserProfile(key: String, value: String?) =
    Logging.log(
        Hit(
            type = LOG_TYPE,
            message = Message(
                type = "user_profile",
                identifier = "$key:$value",
            ),
        ),
    )
