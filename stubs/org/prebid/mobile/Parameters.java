/* Stand-in for Prebid Mobile 2.1.x (not served): only the members the project calls; demand fetches answer no bids and leave the request as it is. */
package org.prebid.mobile;

import java.util.List;

public class Parameters {
    private List<Signals.Api> api;
    public List<Signals.Api> getApi() { return api; }
    public void setApi(List<Signals.Api> api) { this.api = api; }
}
