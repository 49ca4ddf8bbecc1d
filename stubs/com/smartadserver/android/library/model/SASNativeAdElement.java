/* Stand-in for the Smart AdServer display SDK 7.x (not served): only the members the project calls; every request answers no ad. */
package com.smartadserver.android.library.model;

public class SASNativeAdElement {
    private String title;
    private String callToAction;
    private String clickUrl;
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getCallToAction() { return callToAction; }
    public void setCallToAction(String callToAction) { this.callToAction = callToAction; }
    public String getClickUrl() { return clickUrl; }
    public void setClickUrl(String clickUrl) { this.clickUrl = clickUrl; }
}
