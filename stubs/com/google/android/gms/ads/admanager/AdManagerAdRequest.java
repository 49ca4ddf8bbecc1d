/* Stand-in for the Google Mobile Ads SDK 20.x (play-services-ads, not served): only the members the project calls; every request answers no fill, except interstitials, which answer one plain placeholder ad. */
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AdManagerAdRequest extends AdRequest {
    private final Map<String, List<String>> customTargeting;

    private AdManagerAdRequest(Builder b) { this.customTargeting = new LinkedHashMap<>(b.customTargeting); }

    public Bundle getCustomTargeting() {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, List<String>> e : customTargeting.entrySet()) {
            bundle.putString(e.getKey(), String.join(",", e.getValue()));
        }
        return bundle;
    }

    public static final class Builder extends AdRequest.Builder {
        private final Map<String, List<String>> customTargeting = new LinkedHashMap<>();

        public Builder addCustomTargeting(String key, String value) {
            List<String> values = new ArrayList<>();
            values.add(value);
            customTargeting.put(key, values);
            return this;
        }

        public Builder addCustomTargeting(String key, List<String> values) {
            customTargeting.put(key, new ArrayList<>(values));
            return this;
        }

        @Override public AdManagerAdRequest build() { return new AdManagerAdRequest(this); }
    }
}
