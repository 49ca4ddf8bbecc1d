package com.gardenor.puresocle.utils;

import android.graphics.Color;

/**
 * Colour helpers.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * The colour with its alpha replaced: alpha 0 (transparent) to 1 (opaque).
     */
    public static int setAlpha(int color, float alpha) {
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
    }
}
