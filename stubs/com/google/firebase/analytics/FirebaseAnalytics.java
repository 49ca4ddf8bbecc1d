// Stand-in for Firebase Analytics (firebase-analytics), not served by Maven Central:
// only the members the project calls. Keeps the events and default parameters it is
// handed, the events readable back.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {

    public static final class Param {
        public static final String SCREEN_NAME = "screen_name";
        public static final String SCREEN_CLASS = "screen_class";

        private Param() {
        }
    }

    public static final class Event {
        public static final String SCREEN_VIEW = "screen_view";

        private Event() {
        }
    }

    private static FirebaseAnalytics instance;

    private final List<Pair<String, Bundle>> events = new ArrayList<>();
    private Bundle defaultEventParameters = new Bundle();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Records the event with the default parameters under its own. */
    public synchronized void logEvent(String name, Bundle params) {
        Bundle all = new Bundle(defaultEventParameters);
        if (params != null) {
            all.putAll(params);
        }
        events.add(Pair.create(name, all));
    }

    public void setUserProperty(String name, String value) {
    }

    public synchronized void setDefaultEventParameters(Bundle parameters) {
        defaultEventParameters = parameters == null ? new Bundle() : new Bundle(parameters);
    }

    /** Stand-in read-back: (name, parameters) of each logged event, oldest first. */
    public synchronized List<Pair<String, Bundle>> getLoggedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }
}
