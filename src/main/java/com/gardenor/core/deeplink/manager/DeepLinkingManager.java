package com.gardenor.core.deeplink.manager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.gardenor.core.deeplink.exceptions.DeepLinkingException;
import com.gardenor.core.deeplink.resolver.DeepLinkingResolver;

/**
 * Holds the app's {@link DeepLinkingResolver}. Until one is registered, links are handed to the
 * system (ACTION_VIEW), whatever openInside says.
 */
public final class DeepLinkingManager {

    private static final DeepLinkingManager INSTANCE = new DeepLinkingManager();

    private static final DeepLinkingResolver SYSTEM_RESOLVER = new DeepLinkingResolver() {
        @Override
        public void openFromUri(Context context, Uri uri, boolean openInside) throws DeepLinkingException {
            if (uri == null) {
                throw new DeepLinkingException("No link to open");
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                throw new DeepLinkingException("No activity to open " + uri, e);
            }
        }
    };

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
     * The registered resolver, or the system one while none is.
     */
    @NonNull
    public DeepLinkingResolver getDeepLinkingResolver() {
        DeepLinkingResolver resolver = mResolver;
        return resolver != null ? resolver : SYSTEM_RESOLVER;
    }
}
