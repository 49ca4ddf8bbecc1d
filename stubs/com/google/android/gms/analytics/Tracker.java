// Stand-in for Google Analytics v4 (play-services-analytics), not served by Maven Central:
// only the members the project calls. Keeps every hit it is handed, readable back.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final String trackingId;
    private final List<Map<String, String>> hits = new ArrayList<>();
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public synchronized void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /** Records the hit; the current screen name goes with it under "&cd". */
    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        if (screenName != null && !hit.containsKey("&cd")) {
            hit.put("&cd", screenName);
        }
        hit.put("&tid", trackingId);
        hits.add(Collections.unmodifiableMap(hit));
    }

    /** Stand-in read-back: the hits sent, oldest first. */
    public synchronized List<Map<String, String>> getSentHits() {
        return Collections.unmodifiableList(new ArrayList<>(hits));
    }
}
