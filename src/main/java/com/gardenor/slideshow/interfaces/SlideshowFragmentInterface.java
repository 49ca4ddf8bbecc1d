package com.gardenor.slideshow.interfaces;

import com.gardenor.slideshow.fragments.PagedFragment;
import com.gardenor.slideshow.models.SlideshowEvent;

/**
 * What the slideshow pager adapter asks of its slideshow: the content pages and where ad pages go.
 */
public interface SlideshowFragmentInterface {

    /** Number of content pages. */
    int getItemCount();

    /** The content page for the item at {@code position} (0 to getItemCount() - 1). */
    PagedFragment getItem(int position);

    /**
     * Index of the content page before which the first ad page comes; -1, with a frequency of 0,
     * for no ad page.
     */
    int getAdInsertionInitialOffset();

    /** Content pages between two ad pages after the first one; 0 for a single ad page. */
    int getAdInsertionFrequency();

    /** Told of what happens to the pages (see {@link SlideshowEvent}). */
    void onEvent(SlideshowEvent event);
}
