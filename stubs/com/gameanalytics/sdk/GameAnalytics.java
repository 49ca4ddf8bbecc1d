// Stand-in for GameAnalytics (com.gameanalytics.sdk:gameanalytics-android), not served by Maven
// Central: only the members the project calls. Keeps its session state and custom dimensions,
// readable back (state in GAState); there is no GameAnalytics service, so events go nowhere.
package com.gameanalytics.sdk;

import android.app.Activity;

import com.gameanalytics.sdk.state.GAState;

import java.util.Arrays;

/**
 * Keeps session state and custom dimensions in GAState, but ignores the game and secret keys,
 * verbose logging, the build, currencies and item types, and drops every event, unlike
 * GameAnalytics, which sends events to its service.
 */
public final class GameAnalytics {

    private GameAnalytics() {
    }

    public static void setEnabledManualSessionHandling(boolean enabled) {
        GAState.manualSessionHandling = enabled;
    }

    public static void setEnabledVerboseLog(boolean enabled) {
    }

    public static void configureBuild(String build) {
    }

    public static void configureAvailableResourceCurrencies(String... currencies) {
    }

    public static void configureAvailableResourceItemTypes(String... itemTypes) {
    }

    public static void configureAvailableCustomDimensions01(String... values) {
        GAState.availableDimensions[0] = Arrays.asList(values);
    }

    public static void configureAvailableCustomDimensions02(String... values) {
        GAState.availableDimensions[1] = Arrays.asList(values);
    }

    public static void configureAvailableCustomDimensions03(String... values) {
        GAState.availableDimensions[2] = Arrays.asList(values);
    }

    /** With automatic session handling, a session starts at once. */
    public static void initialize(Activity activity, String gameKey, String secretKey) {
        GAState.initialized = true;
        if (!GAState.manualSessionHandling) {
            startSession();
        }
    }

    public static void startSession() {
        if (GAState.initialized) {
            GAState.sessionStarted = true;
        }
    }

    public static void endSession() {
        GAState.sessionStarted = false;
    }

    public static void setCustomDimension01(String value) {
        GAState.setDimension(0, value);
    }

    public static void setCustomDimension02(String value) {
        GAState.setDimension(1, value);
    }

    public static void setCustomDimension03(String value) {
        GAState.setDimension(2, value);
    }

    public static void addBusinessEvent(String currency, int amount, String itemType, String itemId, String cartType,
                                        String receipt, String signature) {
    }

    public static void addDesignEvent(String eventId, Double value) {
    }

    public static void addProgressionEvent(GAProgressionStatus status, String progression01, String progression02,
                                           String progression03, Double score) {
    }

    public static void addResourceEvent(GAResourceFlowType flowType, String currency, float amount, String itemType,
                                        String itemId) {
    }
}
