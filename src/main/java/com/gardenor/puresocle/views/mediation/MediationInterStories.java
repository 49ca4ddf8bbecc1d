/*
 * Slideshow mediation interstitial used for stories. Each constructor forwards to the matching
 * parent constructor, so init runs and loading, callbacks and cleanup behave exactly as in
 * MediationInterSlideshow.
 */
package com.gardenor.puresocle.views.mediation;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

public class MediationInterStories extends MediationInterSlideshow {

    public MediationInterStories(Context context) {
        super(context);
    }

    public MediationInterStories(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediationInterStories(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public MediationInterStories(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
