// Stand-in for the Batch SDK (com.batch.android:batch-sdk), not served by Maven Central:
// only the members the project calls. There is no Batch service: tracked events go nowhere.
package com.batch.android;

public final class Batch {

    private Batch() {
    }

    public static final class User {

        private User() {
        }

        public static void trackEvent(String event, String label) {
        }
    }
}
