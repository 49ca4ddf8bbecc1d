/* Stand-in for Prebid Mobile 2.1.x (not served): only the members the project calls; demand fetches answer no bids and leave the request as it is. */
package org.prebid.mobile;

public class Signals {
    public enum Api { VPAID_1, VPAID_2, MRAID_1, ORMMA, MRAID_2, MRAID_3, OMID_1 }
}
