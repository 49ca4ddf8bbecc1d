/*
 * Pairs the dimension indexes and the metric indexes in one holder. Both references are fixed at
 * construction, but the held objects keep their setters, so a change made through either getter is
 * seen by everyone holding them.
 */
package com.gardenor.webediads.player.models.tags.ga;

/**
 * Dimension and metric indexes used by the legacy player's Google Analytics tags.
 */
public class GoogleAnalyticsIds {
    private final CustomDimensionsIds customDimensionsIds;
    private final CustomMetricsIds customMetricsIds;

    public GoogleAnalyticsIds(CustomDimensionsIds customDimensionsIds, CustomMetricsIds customMetricsIds) {
        this.customDimensionsIds = customDimensionsIds;
        this.customMetricsIds = customMetricsIds;
    }

    public CustomDimensionsIds getCustomDimensionsIds() { return customDimensionsIds; }

    public CustomMetricsIds getCustomMetricsIds() { return customMetricsIds; }
}
