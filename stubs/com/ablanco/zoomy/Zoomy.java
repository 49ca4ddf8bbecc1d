// Stand-in for the Zoomy library (not served by Maven Central): only the members the project calls.
// A registered view zooms with a two-finger pinch (scaled in place, reset when the fingers lift) and
// reports the start and end of the zoom to its listener.
package com.ablanco.zoomy;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Scales the registered view itself during a pinch, clamped to 1x–4x, and snaps it back to 1x on
 * release, unlike Zoomy, which shows a zoomed copy over the activity window and animates it back.
 */
public class Zoomy {

    public static void unregister(View view) {
        view.setOnTouchListener(null);
        view.setScaleX(1f);
        view.setScaleY(1f);
    }

    public static class Builder {
        private final Activity activity;
        private View target;
        private ZoomListener zoomListener;

        public Builder(Activity activity) { this.activity = activity; }

        public Builder target(View target) { this.target = target; return this; }

        public Builder zoomListener(ZoomListener listener) { this.zoomListener = listener; return this; }

        public void register() {
            if (activity == null || target == null) return;
            final View view = target;
            final ZoomListener listener = zoomListener;
            final boolean[] zooming = {false};
            final ScaleGestureDetector detector = new ScaleGestureDetector(activity, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScaleBegin(ScaleGestureDetector d) {
                    zooming[0] = true;
                    if (listener != null) listener.onViewStartedZooming(view);
                    return true;
                }

                @Override
                public boolean onScale(ScaleGestureDetector d) {
                    float scale = Math.max(1f, Math.min(view.getScaleX() * d.getScaleFactor(), 4f));
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    return true;
                }
            });
            view.setOnTouchListener((v, event) -> {
                detector.onTouchEvent(event);
                int action = event.getActionMasked();
                if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && zooming[0]) {
                    zooming[0] = false;
                    view.setScaleX(1f);
                    view.setScaleY(1f);
                    if (listener != null) listener.onViewEndedZooming(view);
                }
                return zooming[0] || event.getPointerCount() > 1;
            });
        }
    }
}
