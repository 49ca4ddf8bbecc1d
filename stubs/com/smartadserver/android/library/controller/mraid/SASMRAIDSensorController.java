/* Stand-in for the Smart AdServer display SDK 7.x (not served): only the members the project calls; every request answers no ad. */
package com.smartadserver.android.library.controller.mraid;

public class SASMRAIDSensorController {
    public static final String MRAID_SENSOR_JS_NAME = "mraidsensor";
}
