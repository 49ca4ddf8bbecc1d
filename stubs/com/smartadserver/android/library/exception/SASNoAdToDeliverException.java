/* Stand-in for the Smart AdServer display SDK 7.x (not served): only the members the project calls; every request answers no ad. */
package com.smartadserver.android.library.exception;

public class SASNoAdToDeliverException extends Exception {
    public SASNoAdToDeliverException(String message) { super(message); }
}
