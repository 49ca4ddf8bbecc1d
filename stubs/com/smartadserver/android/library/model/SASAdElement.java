/* Stand-in for the Smart AdServer display SDK 7.x (not served): only the members the project calls; every request answers no ad. */
package com.smartadserver.android.library.model;

public class SASAdElement {
    private int adDuration = -1;
    public int getAdDuration() { return adDuration; }
    public void setAdDuration(int adDuration) { this.adDuration = adDuration; }
}
