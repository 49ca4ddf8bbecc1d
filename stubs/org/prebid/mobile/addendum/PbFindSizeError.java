/* Stand-in for Prebid Mobile 2.1.x (not served): only the members the project calls; demand fetches answer no bids and leave the request as it is. */
package org.prebid.mobile.addendum;

public final class PbFindSizeError {
    private final String description;
    public PbFindSizeError(String description) { this.description = description; }
    public String getDescription() { return description; }
}
