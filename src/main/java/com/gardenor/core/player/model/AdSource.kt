package com.gardenor.core.player.model

/**
 * Ad client used for the pre-roll: Google IMA or a plain VAST client.
 */
enum class AdSource {
    IMA,
    VAST
}
