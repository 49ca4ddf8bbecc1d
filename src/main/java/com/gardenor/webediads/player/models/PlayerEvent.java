package com.gardenor.webediads.player.models;

/**
 * Playback events the legacy player reports to its host.
 */
public enum PlayerEvent {
    Play,
    Pause,
    Stop
}
