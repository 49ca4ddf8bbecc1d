// Stand-in for the Didomi CMP SDK (not served by Maven Central): only the members the project calls.
// No consent has been collected, so every vendor status is unknown (null).
package io.didomi.sdk;

import java.util.HashMap;
import java.util.Map;

public class Didomi {
    private static final Didomi INSTANCE = new Didomi();
    private final Map<String, Boolean> vendorConsents = new HashMap<>();

    public static Didomi getInstance() { return INSTANCE; }

    /** Returns the consent given to the vendor, or null when the user has not decided. */
    public Boolean getUserConsentStatusForVendor(String vendorId) { return vendorConsents.get(vendorId); }
}
