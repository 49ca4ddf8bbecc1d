package com.gardenor.slideshow.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gardenor.puremedia.R;
import com.gardenor.slideshow.adapters.SlideShowFragmentPagerAdapter;
import com.gardenor.slideshow.interfaces.InterstitialAdListener;
import com.gardenor.slideshow.interfaces.SlideshowFragmentInterface;
import com.gardenor.slideshow.models.SlideshowEvent;
import com.gardenor.slideshow.models.SlideshowEventParams;

/**
 * A swipeable slideshow: a pager of content pages ({@link #getItem}) with ad pages
 * ({@link InterstitialFragment}) inserted as {@link #getAdInsertionInitialOffset()} and
 * {@link #getAdInsertionFrequency()} say. A subclass gives the pages and, for the ad pages, the
 * ad view ({@link #createInterstitialView}).
 */
public abstract class SlideshowFragment extends Fragment implements SlideshowFragmentInterface {

    protected ViewPager mViewPager;
    protected SlideShowFragmentPagerAdapter mAdapter;
    private String mInterstitialTarget;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewPager = new ViewPager(inflater.getContext());
        // A FragmentStatePagerAdapter needs a pager with an id.
        mViewPager.setId(R.id.pager);
        mViewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mViewPager;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new SlideShowFragmentPagerAdapter(getChildFragmentManager(), this);
        mViewPager.setAdapter(mAdapter);
        if (savedInstanceState == null && mAdapter.getCount() > 0) {
            mViewPager.setCurrentItem(mAdapter.getNewPosition(getInitialPosition()), false);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onEvent(new SlideshowEvent(SlideshowEvent.PAGE_SELECTED, new SlideshowEventParams(mAdapter.getFragment(position))));
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
        super.onDestroyView();
    }

    /**
     * Index of the content item shown first.
     */
    protected int getInitialPosition() {
        return 0;
    }

    /**
     * Index of the content item shown, or of the one before the ad page shown.
     */
    public int getCurrentItemPosition() {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return 0;
        }
        for (int i = mViewPager.getCurrentItem(); i >= 0; i--) {
            if (mAdapter.getItemType(i).getType() == SlideShowFragmentPagerAdapter.ContentType.NORMAL) {
                return mAdapter.getRealignedPosition(i);
            }
        }
        return 0;
    }

    /**
     * Target given to the ad pages created from now on; null for none.
     */
    public String getCurrentInterstitialTarget() {
        return mInterstitialTarget;
    }

    /**
     * Turns on the ad pages with this target: the ad pages alive now receive it and those created
     * later are made with it.
     */
    public void enableInterPhoto(String target) {
        mInterstitialTarget = target;
        if (mAdapter != null) {
            mAdapter.enableInterPhoto(target);
        }
    }

    /**
     * The ad view of an ad page, which reports to {@code listener} whether its ad came. The
     * default has no ad: null, and the page reports an error.
     */
    @Nullable
    public View createInterstitialView(@NonNull ViewGroup container, int adNumber, @Nullable String target, @NonNull InterstitialAdListener listener) {
        return null;
    }

    /**
     * An ad page got no ad. By default the ad pages are taken out of the slideshow, which stays on
     * the same content item.
     */
    public void onInterstitialError(@NonNull InterstitialFragment page) {
        if (mAdapter == null || mViewPager == null) {
            return;
        }
        // Posted: the page may report while the pager is adding it.
        mViewPager.post(() -> {
            if (mAdapter == null || !isAdded()) {
                return;
            }
            int current = getCurrentItemPosition();
            mAdapter.removeAllAds();
            if (mAdapter.getCount() > 0) {
                mViewPager.setCurrentItem(mAdapter.getNewPosition(current), false);
            }
        });
    }

    @Override
    public int getAdInsertionInitialOffset() {
        return -1;
    }

    @Override
    public int getAdInsertionFrequency() {
        return 0;
    }

    @Override
    public void onEvent(SlideshowEvent event) {
    }
}
