// Stand-in for the Google IMA SDK (not served by Maven Central): only the members the project calls.
package com.google.ads.interactivemedia.v3.api;

public class ImaSdkSettings {
    private String language = "en";

    public String getLanguage() { return language; }

    public void setLanguage(String language) { this.language = language; }
}
