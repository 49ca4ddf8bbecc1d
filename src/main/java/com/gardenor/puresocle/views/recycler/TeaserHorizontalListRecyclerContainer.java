/*
 * Shows the articles handed in by init in the horizontal row, without any request. requestPage
 * only posts that list to onPageLoaded on the main thread. The list, the ad flag and the theme are
 * kept across state saves, so a restored row can show the same articles again. Paging is off, and
 * a header click does nothing.
 */
package com.gardenor.puresocle.views.recycler;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.R;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.Teaser;
import com.gardenor.puresoclesdk.model.object.config.TagTheme;
import com.gardenor.util.thread.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Home row of the teased articles, handed in by the home feed (no request, one page).
 */
public class TeaserHorizontalListRecyclerContainer extends NewsHorizontalListRecyclerContainer {

    private static final String LIST = "list";
    private static final String HAS_NATIVE_AD = "has_native_ad";
    /**
     * Ad position handed out by getNativeAdIndexes, only when mHasNativeAd is set.
     */
    private static final int[] NATIVE_AD_INDEXES = {3};

    private List<NewsBase> mList;
    private boolean mHasNativeAd;

    public TeaserHorizontalListRecyclerContainer(Context context) {
        super(context);
    }

    public void init(String title, List<NewsBase> list, TagTheme tagTheme, boolean hasNativeAd) {
        // The row has no more text, so null is passed for it.
        init(title, null);
        mList = list;
        mHasNativeAd = hasNativeAd;
        applyTheme(tagTheme);
    }

    @Override
    protected Class<?> getInnerDataClass() {
        return Teaser.class;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copied into an ArrayList because putParcelableArrayList accepts only that type. A null
        // list is not saved.
        if (mList != null) {
            outState.putParcelableArrayList(LIST, new ArrayList<>(mList));
        }
        outState.putBoolean(HAS_NATIVE_AD, mHasNativeAd);
        outState.putParcelable(TAGTHEME, mTagTheme);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Null when no list was saved, and that null reaches onPageLoaded through requestPage.
        mList = savedInstanceState.getParcelableArrayList(LIST);
        mHasNativeAd = savedInstanceState.getBoolean(HAS_NATIVE_AD);
        applyTheme(savedInstanceState.getParcelable(TAGTHEME));
    }

    @Override
    public void requestPage(boolean forceReloadAll) {
        super.requestPage(forceReloadAll);
        // Posting the held list delivers it on the main thread, like the rows that load over the
        // network. The list is passed on as it is, even when null.
        ThreadUtil.postInMainThread(() -> onPageLoaded(mList));
    }

    /**
     * The row has no header action.
     */
    @Override
    public void onHeaderClicked(View view) {
    }

    @Override
    protected void onScrollRecyclerView() {
        TagManager.ga().event(Category.UX, "Swipe").label("Homepage_teasers").tag();
    }

    @Override
    public boolean isPageable() {
        return false;
    }

    @Override
    public boolean hasNextPage() {
        return false;
    }

    @Override
    protected int[] getNativeAdIndexes() {
        // An empty array means no ad slot in the row.
        return mHasNativeAd ? NATIVE_AD_INDEXES : new int[0];
    }

    @Override
    protected int getDfpNativeAdId() {
        // 0 is returned when the row has no ad; otherwise it is the tag native DFP unit.
        return mHasNativeAd ? R.string.dfp_ad_unit_tag_native : 0;
    }

    @Override
    protected int getAdMobNativeAdId() {
        return 0;
    }
}
