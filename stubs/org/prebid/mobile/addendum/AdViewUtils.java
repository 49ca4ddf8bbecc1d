/* Stand-in for Prebid Mobile 2.1.x (not served): only the members the project calls; demand fetches answer no bids and leave the request as it is. */
package org.prebid.mobile.addendum;

import android.view.View;

public final class AdViewUtils {
    public interface PbFindSizeListener {
        void success(int width, int height);
        void failure(PbFindSizeError error);
    }

    private AdViewUtils() {}

    /** No Prebid creative is ever rendered here, so the size is never found. */
    public static void findPrebidCreativeSize(View adView, PbFindSizeListener listener) {
        listener.failure(new PbFindSizeError("No Prebid creative"));
    }
}
