package com.gardenor.slideshow.models;

/**
 * Something that happened to the pages of a slideshow, sent to
 * {@link com.gardenor.slideshow.interfaces.SlideshowFragmentInterface#onEvent}.
 */
public class SlideshowEvent {
    /** A page became the current one. */
    public static final int PAGE_SELECTED = 1;
    /** A page fragment was put in the pager. */
    public static final int FRAGMENT_ATTACHED = 3;
    /** A page fragment was taken out of the pager. */
    public static final int FRAGMENT_DETACHED = 6;

    private final int mType;
    private final SlideshowEventParams mParams;

    public SlideshowEvent(int type, SlideshowEventParams params) {
        mType = type;
        mParams = params;
    }

    /** One of the constants of this class. */
    public int getType() {
        return mType;
    }

    public SlideshowEventParams getParams() {
        return mParams;
    }
}
