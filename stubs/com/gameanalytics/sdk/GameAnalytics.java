// Stand-in for GameAnalytics (com.gameanalytics.sdk:gameanalytics-android), not served by Maven
// Central: only the members the project calls. Keeps its configuration, session state, custom
// dimensions and the events it is handed, readable back (state in GAState).
package com.gameanalytics.sdk;

import android.app.Activity;

import com.gameanalytics.sdk.state.GAState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class GameAnalytics {

    private static final List<String> events = new ArrayList<>();

    private GameAnalytics() {
    }

    public static void setEnabledManualSessionHandling(boolean enabled) {
        GAState.manualSessionHandling = enabled;
    }

    public static void setEnabledVerboseLog(boolean enabled) {
        GAState.verboseLog = enabled;
    }

    public static void configureBuild(String build) {
        GAState.build = build;
    }

    public static void configureAvailableResourceCurrencies(String... currencies) {
        GAState.currencies = Arrays.asList(currencies);
    }

    public static void configureAvailableResourceItemTypes(String... itemTypes) {
        GAState.itemTypes = Arrays.asList(itemTypes);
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
        GAState.gameKey = gameKey;
        GAState.secretKey = secretKey;
        GAState.initialized = true;
        if (!GAState.manualSessionHandling) {
            startSession();
        }
    }

    public static void startSession() {
        if (GAState.initialized) {
            GAState.sessionStarted = true;
            GAState.sessionCount++;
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
        record("business", currency, String.valueOf(amount), itemType, itemId, cartType,
                receipt == null ? "" : "receipt", signature == null ? "" : "signature");
    }

    public static void addDesignEvent(String eventId, Double value) {
        record("design", eventId, value == null ? "" : String.valueOf(value));
    }

    public static void addProgressionEvent(GAProgressionStatus status, String progression01, String progression02,
                                           String progression03, Double score) {
        record("progression", status.name(), progression01, progression02, progression03,
                score == null ? "" : String.valueOf(score));
    }

    public static void addResourceEvent(GAResourceFlowType flowType, String currency, float amount, String itemType,
                                        String itemId) {
        record("resource", flowType.name(), currency, String.valueOf(amount), itemType, itemId);
    }

    /** Events are kept only once GameAnalytics is initialized. */
    private static void record(String... fields) {
        if (!GAState.initialized) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (String field : fields) {
            if (sb.length() > 0) sb.append(':');
            sb.append(field == null ? "" : field);
        }
        synchronized (events) {
            events.add(sb.toString());
        }
    }

    /** Stand-in read-back: each event as "kind:field:field...", oldest first. */
    public static List<String> getRecordedEvents() {
        synchronized (events) {
            return Collections.unmodifiableList(new ArrayList<>(events));
        }
    }
}
