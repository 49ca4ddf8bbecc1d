package com.gardenor.core.interarticle.interfaces;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

/**
 * What an article pager ({@link com.gardenor.core.interarticle.fragments.InterArticleFragment})
 * asks of the screen using it: where to start, the page of each article and, optionally, ad
 * pages inserted between articles.
 */
public interface InterArticleInterface {

    /**
     * Index, in the article list, of the article shown first.
     */
    int getInitialPosition();

    /**
     * Page of the article at {@code dataPosition} of the list ({@code item} is that article).
     */
    @NonNull
    Fragment getItem(int dataPosition, @NonNull Parcelable item);

    /**
     * Extra listener of page changes (tagging...). Never null.
     */
    @NonNull
    default ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return new ViewPager.SimpleOnPageChangeListener();
    }

    /**
     * Target of the ad pages (e.g. an ad placement id); null or empty when the pager is browsed
     * freely, which also shows the side list of articles.
     */
    @Nullable
    default String getTarget() {
        return null;
    }

    /**
     * Index of the article after which the first ad page comes; negative for no ad page.
     */
    default int getAdInsertionInitialOffset() {
        return -1;
    }

    /**
     * Number of articles between two ad pages after the first one; 0 for a single ad page.
     */
    default int getAdInsertionFrequency() {
        return 0;
    }

    /**
     * Page of the ad number {@code adPosition} (0 for the first ad page). Only called when ad pages
     * are inserted (see {@link #getAdInsertionInitialOffset()}).
     */
    @NonNull
    default Fragment getAdItem(int adPosition, @Nullable String target) {
        throw new UnsupportedOperationException("Ad pages are inserted but getAdItem is not implemented");
    }
}
