package com.gardenor.webediads.player.models.tags.ga;

import android.util.SparseArray;

/**
 * Google Analytics custom metrics of a player tag, by metric index.
 */
public class CustomMetrics extends SparseArray<Float> {
}
