/*
 * Shows one ad page inside a slideshow pager. The factory stores the ad number and an optional
 * target in the fragment arguments, so both survive recreation. When its view is created, the page
 * builds a full-size frame with a centred progress wheel. It then asks the parent
 * SlideshowFragment for the ad view, passing itself as the listener, and the wheel hides once the
 * ad is fetched or fails. Any failure, including a missing parent or a null view, is reported back
 * through onInterstitialError.
 */
package com.gardenor.slideshow.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gardenor.slideshow.interfaces.InterstitialAdListener;

/**
 * An ad page of a slideshow. Its ad view comes from the {@link SlideshowFragment} holding it
 * ({@link SlideshowFragment#createInterstitialView}); a progress wheel turns until the ad comes,
 * and a failure is reported to that slideshow.
 */
public class InterstitialFragment extends PagedFragment implements InterstitialAdListener {
    private static final String ARG_AD_NUMBER = "interstitial_ad_number";
    private static final String ARG_TARGET = "interstitial_target";

    private FrameLayout mContainer;
    private ProgressBar mProgress;
    private View mAdView;

    public static PagedFragment getInstance(int adNumber) {
        return getInstance(adNumber, null);
    }

    public static PagedFragment getInstance(int adNumber, String target) {
        InterstitialFragment fragment = new InterstitialFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_AD_NUMBER, adNumber);
        args.putString(ARG_TARGET, target);
        fragment.setArguments(args);
        return fragment;
    }

    public int getAdNumber() {
        // Returns 0 when the fragment has no arguments.
        return getArguments() != null ? getArguments().getInt(ARG_AD_NUMBER) : 0;
    }

    @Nullable
    public String getTarget() {
        return getArguments() != null ? getArguments().getString(ARG_TARGET) : null;
    }

    /**
     * Gives the page a new target; a page already shown loads its ad again with it.
     */
    public void setTarget(String target) {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }
        // The comparison handles null. Going from null to null counts as unchanged, while null to
        // "a" or "a" to "b" counts as changed.
        boolean changed = target == null ? args.getString(ARG_TARGET) != null : !target.equals(args.getString(ARG_TARGET));
        // Changed in place: setArguments is refused once the page's state is saved.
        args.putString(ARG_TARGET, target);
        // mContainer is non-null only between onCreateView and onDestroyView. A page without a
        // view keeps the new target for its next loadAd.
        if (changed && mContainer != null) {
            loadAd();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContainer = new FrameLayout(inflater.getContext());
        mContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mProgress = new ProgressBar(inflater.getContext());
        mContainer.addView(mProgress, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return mContainer;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadAd();
    }

    @Override
    public void onDestroyView() {
        // Clearing the view references lets the views be collected while the fragment stays in the
        // pager. It also makes later listener callbacks and setTarget skip view work.
        mContainer = null;
        mProgress = null;
        mAdView = null;
        super.onDestroyView();
    }

    @Nullable
    private SlideshowFragment getSlideshow() {
        Fragment parent = getParentFragment();
        return parent instanceof SlideshowFragment ? (SlideshowFragment) parent : null;
    }

    private void loadAd() {
        // On a reload, the previous ad view is removed first so the frame never holds two.
        if (mAdView != null) {
            mContainer.removeView(mAdView);
            mAdView = null;
        }
        mProgress.setVisibility(View.VISIBLE);
        SlideshowFragment slideshow = getSlideshow();
        View adView = slideshow != null ? slideshow.createInterstitialView(mContainer, getAdNumber(), getTarget(), this) : null;
        if (adView == null) {
            onAdError();
            return;
        }
        mAdView = adView;
        // The slideshow may already have attached the view to the container it was given, and
        // adding it again would throw. Index 0 places it under the progress wheel.
        if (adView.getParent() == null) {
            mContainer.addView(adView, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onAdFetched() {
        // The ad may answer after onDestroyView, when the wheel is already gone.
        if (mProgress != null) {
            mProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdError() {
        if (mProgress != null) {
            mProgress.setVisibility(View.GONE);
        }
        SlideshowFragment slideshow = getSlideshow();
        // The report is skipped once the page is no longer added to its host.
        if (slideshow != null && isAdded()) {
            slideshow.onInterstitialError(this);
        }
    }
}
