package com.gardenor.core.deeplink.resolver;

import android.content.Context;
import android.net.Uri;

import com.gardenor.core.deeplink.exceptions.DeepLinkingException;

/**
 * Turns a link (the app's own scheme or a web address) into the screen that shows it. The app
 * registers its resolver with {@link com.gardenor.core.deeplink.manager.DeepLinkingManager#setDeepLinkingResolver}.
 */
public interface DeepLinkingResolver {

    /**
     * Opens {@code uri}.
     *
     * @param openInside true to show a web address inside the app (in-app browser), false to hand
     *                   it to an outside app
     * @throws DeepLinkingException when the link cannot be opened
     */
    void openFromUri(Context context, Uri uri, boolean openInside) throws DeepLinkingException;
}
