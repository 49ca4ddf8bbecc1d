package com.gardenor.core.deeplink.exceptions;

/**
 * A deep link could not be opened: unknown form, missing content, or no activity to show it.
 */
public class DeepLinkingException extends Exception {

    public DeepLinkingException(String message) {
        super(message);
    }

    public DeepLinkingException(String message, Throwable cause) {
        super(message, cause);
    }
}
