package com.gardenor.webediads.player.models;

/**
 * Step of the legacy player's sequence: the pre-roll ad, then the main content.
 */
public enum StepProcess {
    PREROLL,
    CONTENT
}
