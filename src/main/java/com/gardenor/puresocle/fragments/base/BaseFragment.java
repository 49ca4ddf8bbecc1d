/*
 * Base fragment that cross-fades between a main content view and a progress view. showProgress and
 * hideProgress take those views from overridable getters that default to null and pass them to
 * fadeViews. fadeViews either animates a fade-out of one group followed by a fade-in of the other,
 * or swaps visibility at once. The running transition is kept in mFadeAnimator so that a new fade
 * can cancel it first. It also exposes the native scroll-up ad of a hosting ArticleActivity.
 */
package com.gardenor.puresocle.fragments.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gardenor.core.ads.scrollup.EasyNativeScrollUpAd;
import com.gardenor.puresocle.activities.article.ArticleActivity;

public abstract class BaseFragment extends Fragment {

    /**
     * Transition currently running: set when it starts, cleared when it ends, null otherwise.
     */
    protected Animator mFadeAnimator;

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    protected AnimatorSet getAlphaAnimatorSet(View[] views, float value) {
        AnimatorSet set = new AnimatorSet();
        // Each non-null view joins the first animator through the builder so that all of them play
        // together. If every view is null, the set has no children.
        AnimatorSet.Builder builder = null;
        for (View view : views) {
            if (view != null) {
                // Animates from the view's current alpha to the target value.
                Animator a = ObjectAnimator.ofFloat(view, "alpha", value);
                if (builder == null) {
                    builder = set.play(a);
                } else {
                    builder.with(a);
                }
            }
        }
        // Duration is the platform's short animation time.
        set.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        return set;
    }

    protected void fadeViews(boolean animated, final View[] viewsToHide, final View[] viewsToShow) {
        // When not animated or not attached, visibility is swapped directly and alpha is left as
        // it is.
        if (animated && isAdded()) {
            AnimatorSet fadeOutAnimationSet = getAlphaAnimatorSet(viewsToHide, 0);
            AnimatorSet fadeInAnimationSet = getAlphaAnimatorSet(viewsToShow, 1.0f);

            AnimatorSet transitionSet = new AnimatorSet();
            // Fade-out finishes before fade-in starts.
            transitionSet.playSequentially(fadeOutAnimationSet, fadeInAnimationSet);
            transitionSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mFadeAnimator = animation;
                    for (View view : viewsToShow) {
                        if (view != null) {
                            // Shown views start fully transparent and then become visible, so the
                            // fade-in can be seen. Hidden views only go GONE at the end, after
                            // their fade-out.
                            view.setAlpha(0.0f);
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mFadeAnimator = null;
                    for (View view : viewsToHide) {
                        if (view != null) {
                            view.setVisibility(View.GONE);
                        }
                    }
                }
            });

            // Cancelling the previous transition also runs its onAnimationEnd, which hides that
            // transition's fade-out views and clears the field before the new one starts.
            if (mFadeAnimator != null && mFadeAnimator.isRunning()) {
                mFadeAnimator.cancel();
                mFadeAnimator = null;
            }
            transitionSet.start();

        } else {
            for (View view : viewsToHide) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }

            for (View view : viewsToShow) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    protected void showProgress() {
        showProgress(true);
    }

    protected void showProgress(boolean animated) {
        // Hides the main view and shows the progress view. A null view becomes an empty array, so
        // fadeViews has nothing to do for it.
        fadeViews(animated, getMainView() == null ? new View[0] : new View[]{getMainView()}, getProgressView() == null ? new View[0] : new View[]{getProgressView()});
    }

    protected void hideProgress() {
        hideProgress(true);
    }

    protected void hideProgress(boolean animated) {
        fadeViews(animated, getProgressView() == null ? new View[0] : new View[]{getProgressView()}, getMainView() == null ? new View[0] : new View[]{getMainView()});
    }

    protected EasyNativeScrollUpAd getNativeScrollUpAd() {
        // Returns null unless the host activity is an ArticleActivity.
        if (getActivity() != null && getActivity() instanceof ArticleActivity) {
            return ((ArticleActivity) getActivity()).getNativeScrollUpAd();
        } else {
            return null;
        }
    }

    /**
     * Subclasses override this and getProgressView to take part in showProgress and hideProgress.
     * With both defaults, the fades do nothing.
     */
    protected View getMainView() {
        return null;
    }

    protected View getProgressView() {
        return null;
    }
}
