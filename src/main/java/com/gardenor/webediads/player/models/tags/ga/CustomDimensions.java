package com.gardenor.webediads.player.models.tags.ga;

import android.util.SparseArray;

/**
 * Google Analytics custom dimensions of a player tag, by dimension index.
 */
public class CustomDimensions extends SparseArray<String> {
}
