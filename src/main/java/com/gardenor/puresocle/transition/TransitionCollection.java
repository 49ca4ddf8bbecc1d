package com.gardenor.puresocle.transition;

/**
 * Names of the shared element transitions between screens.
 */
public final class TransitionCollection {

    /**
     * The main picture (a people header picture, a list cell picture).
     */
    public static final String IMAGE = "image";

    private TransitionCollection() {
    }
}
