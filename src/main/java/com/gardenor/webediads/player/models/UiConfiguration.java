/*
 * Carries the close button colour of the legacy player's controls as a resolved colour int, built
 * through Builder. Builder starts at white and changes the colour only when setCloseButtonColor
 * resolves a colour resource against its Context.
 */
package com.gardenor.webediads.player.models;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Look of the legacy player's own controls.
 */
public class UiConfiguration {
    private final int closeButtonColor;

    private UiConfiguration(Builder builder) {
        this.closeButtonColor = builder.closeButtonColor;
    }

    /** Resolved colour of the close button. */
    public int getCloseButtonColor() { return closeButtonColor; }

    public static class Builder {
        private final Context context;
        private int closeButtonColor = Color.WHITE;

        public Builder(Context context) { this.context = context; }

        /**
         * Resolves the resource at once, so build() copies a plain int into the final field.
         */
        public Builder setCloseButtonColor(@ColorRes int colorRes) {
            this.closeButtonColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public UiConfiguration build() { return new UiConfiguration(this); }
    }
}
