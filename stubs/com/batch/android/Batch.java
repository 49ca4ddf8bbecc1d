// Stand-in for the Batch SDK (com.batch.android:batch-sdk), not served by Maven Central:
// only the members the project calls. Keeps the tracked events, readable back.
package com.batch.android;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Batch {

    private Batch() {
    }

    public static final class User {

        private static final List<Pair<String, String>> events = new ArrayList<>();

        private User() {
        }

        public static void trackEvent(String event, String label) {
            synchronized (events) {
                events.add(Pair.create(event, label));
            }
        }

        /** Stand-in read-back: (event, label) of each tracked event, oldest first. */
        public static List<Pair<String, String>> getTrackedEvents() {
            synchronized (events) {
                return Collections.unmodifiableList(new ArrayList<>(events));
            }
        }
    }
}
