package com.gardenor.core.ads.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.gardenor.core.ads.interfaces.EasyBannerArgs;
import com.gardenor.core.ads.interfaces.EasyBannerListener;

/**
 * Host view of one or more banner views (a list header, a screen footer). Subclasses load the
 * banner of the args they handle, and hide it when there is none.
 */
public abstract class EasyBannerContainer extends FrameLayout {

    public EasyBannerContainer(Context context) {
        this(context, null);
    }

    public EasyBannerContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyBannerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads the banners of the given args; the listener hears load, no banner, error and click.
     */
    public abstract void loadBanners(EasyBannerListener bannerListener, EasyBannerArgs... bannerArgs);

    /** Hides the banners (the container collapses). */
    public abstract void close();

    /** Releases the banner views; the container can no longer be used. */
    public abstract void onDestroy();
}
