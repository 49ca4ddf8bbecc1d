package com.gardenor.puresocle.views.stories;

import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.flaviofaria.kenburnsview.Transition;
import com.flaviofaria.kenburnsview.TransitionGenerator;

/**
 * Ken Burns movement of a story picture: a slow zoom in, centred, filling the view, then the same
 * movement back out, over and over.
 */
public class StoriesTransitionGenerator implements TransitionGenerator {

    private static final long DURATION = 7000;
    private static final float ZOOM = 1.15f;

    private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();
    private boolean mZoomIn = true;
    private RectF mLastDrawableBounds;

    @Override
    public Transition generateNextTransition(RectF drawableBounds, RectF viewport) {
        if (mLastDrawableBounds == null || !mLastDrawableBounds.equals(drawableBounds)) {
            // a new picture starts zooming in
            mZoomIn = true;
            mLastDrawableBounds = new RectF(drawableBounds);
        }
        RectF full = fillRect(drawableBounds, viewport, 1f);
        RectF zoomed = fillRect(drawableBounds, viewport, ZOOM);
        Transition transition = mZoomIn
                ? new Transition(full, zoomed, DURATION, mInterpolator)
                : new Transition(zoomed, full, DURATION, mInterpolator);
        mZoomIn = !mZoomIn;
        return transition;
    }

    /**
     * Largest rect of the viewport's ratio inside the drawable, shrunk by the zoom, centred.
     */
    private static RectF fillRect(RectF drawable, RectF viewport, float zoom) {
        float viewportRatio = viewport.width() / Math.max(1f, viewport.height());
        float width = drawable.width();
        float height = drawable.height();
        if (width / Math.max(1f, height) > viewportRatio) {
            width = height * viewportRatio;
        } else {
            height = width / viewportRatio;
        }
        width /= zoom;
        height /= zoom;
        float left = drawable.centerX() - width / 2f;
        float top = drawable.centerY() - height / 2f;
        return new RectF(left, top, left + width, top + height);
    }
}
