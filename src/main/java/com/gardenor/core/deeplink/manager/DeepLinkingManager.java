package com.gardenor.core.deeplink.manager;

import com.gardenor.core.deeplink.resolver.DeepLinkingResolver;

/**
 * Holds the app's {@link DeepLinkingResolver}.
 */
public final class DeepLinkingManager {

    private static final DeepLinkingManager INSTANCE = new DeepLinkingManager();

    private volatile DeepLinkingResolver mResolver;

    private DeepLinkingManager() {
    }

    public static DeepLinkingManager get() {
        return INSTANCE;
    }

    public void setDeepLinkingResolver(DeepLinkingResolver resolver) {
        mResolver = resolver;
    }

    /**
     * The resolver registered by the application (in its onCreate).
     */
    public DeepLinkingResolver getDeepLinkingResolver() {
        return mResolver;
    }
}
