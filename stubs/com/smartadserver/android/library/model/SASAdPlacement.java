/* Stand-in for the Smart AdServer display SDK 7.x (not served): only the members the project calls; every request answers no ad. */
package com.smartadserver.android.library.model;

public class SASAdPlacement {
    private final long siteId;
    private final String pageId;
    private final long formatId;
    private final String keywordTargeting;
    private final boolean master;

    public SASAdPlacement(long siteId, String pageId, long formatId, String keywordTargeting, boolean master) {
        this.siteId = siteId; this.pageId = pageId; this.formatId = formatId; this.keywordTargeting = keywordTargeting; this.master = master;
    }
    public long getSiteId() { return siteId; }
    public String getPageId() { return pageId; }
    public long getFormatId() { return formatId; }
    public String getKeywordTargeting() { return keywordTargeting; }
    public boolean isMaster() { return master; }
}
