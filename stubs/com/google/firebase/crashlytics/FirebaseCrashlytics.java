// Stand-in for Firebase Crashlytics (firebase-crashlytics), not served by Maven Central:
// only the members the project calls. Keeps the log lines, readable back.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseCrashlytics {

    private static FirebaseCrashlytics instance;

    private final List<String> logs = new ArrayList<>();

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void recordException(Throwable throwable) {
    }

    public synchronized void log(String message) {
        logs.add(message);
    }

    /** Stand-in read-back. */
    public synchronized List<String> getLogs() {
        return Collections.unmodifiableList(new ArrayList<>(logs));
    }
}
