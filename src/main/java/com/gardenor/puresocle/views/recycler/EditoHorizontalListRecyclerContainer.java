/*
 * Loads the articles of one tag page by page into the horizontal row, and keeps the tag, bloc
 * position, ad flag, screen name and theme across state saves. init has to run before the first
 * requestPage, because a row without a tag reports an empty page at once. Each request bumps the
 * inherited page counter, asks ObservableCache for the edito feed and hands the result back on the
 * main thread. A page shorter than NB_MAX ends paging, and the header click and the swipe tracking
 * both use the tag and title that init set.
 */
package com.gardenor.puresocle.views.recycler;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.home.edito.EditoListActivity;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedNewsList;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.Tag;
import com.gardenor.puresoclesdk.model.object.config.TagTheme;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;
import com.gardenor.util.context.ContextUtil;
import com.gardenor.util.thread.ThreadUtil;

/**
 * Home row of the latest articles of a tag (edito), themed with the tag's colours, with a native ad
 * among them when the section asks for one. The header opens the tag's full list.
 */
public class EditoHorizontalListRecyclerContainer extends NewsHorizontalListRecyclerContainer {

    /**
     * Keys of this row's own entries in the saved-state bundle; save and restore must use the same
     * key for each field, or the value is lost.
     */
    private static final String TAG = "tag";
    private static final String BLOC_POSITION = "bloc_position";
    private static final String HAS_NATIVE_AD = "has_native_ad";
    private static final String SCREEN_NAME = "screen_name";
    /**
     * Articles per page of the row.
     */
    private static final int NB_MAX = 10;
    /**
     * Ad position handed out by getNativeAdIndexes, only when mHasNativeAd is set.
     */
    private static final int[] NATIVE_AD_INDEXES = {3};

    private Tag mTag;
    private int mBlocPosition;
    private boolean mHasNativeAd;
    private String mScreenName;

    public EditoHorizontalListRecyclerContainer(Context context) {
        super(context);
    }

    /**
     * The four-argument init sets up the header first. The theme is not kept in a field of this
     * class: onSaveInstanceState saves the inherited mTagTheme instead.
     */
    public void init(String title, int titleImage, int toolbarTitleImage, String more, Tag tag, int blocPosition,
                     boolean hasNativeAd, TagTheme tagTheme, String screenName) {
        init(title, titleImage, toolbarTitleImage, more);
        mTag = tag;
        mBlocPosition = blocPosition;
        mHasNativeAd = hasNativeAd;
        mScreenName = screenName;
        applyTheme(tagTheme);
    }

    @Override
    protected Class<?> getInnerDataClass() {
        return NewsBase.class;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null tag is saved as null and restored as null, and requestPage then treats the row as
        // empty.
        outState.putParcelable(TAG, mTag);
        outState.putInt(BLOC_POSITION, mBlocPosition);
        outState.putBoolean(HAS_NATIVE_AD, mHasNativeAd);
        outState.putString(SCREEN_NAME, mScreenName);
        outState.putParcelable(TAGTHEME, mTagTheme);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Missing keys give null, 0 and false, so a bundle without these entries leaves a row with
        // no tag and no ad.
        mTag = savedInstanceState.getParcelable(TAG);
        mBlocPosition = savedInstanceState.getInt(BLOC_POSITION);
        mHasNativeAd = savedInstanceState.getBoolean(HAS_NATIVE_AD);
        mScreenName = savedInstanceState.getString(SCREEN_NAME);
        // The theme is applied again rather than only stored, so the restored row gets its colours
        // back.
        applyTheme(savedInstanceState.getParcelable(TAGTHEME));
    }

    @Override
    public void requestPage(final boolean forceReloadAll) {
        // super.requestPage runs on every call, whether or not a tag is set.
        super.requestPage(forceReloadAll);
        if (mTag == null) {
            // Posted rather than called directly, so the empty state reaches the main thread the
            // same way a loaded page does.
            ThreadUtil.postInMainThread(this::onEmptyPageLoaded);
            return;
        }
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.id = mTag.getId();
        // Pre-increment: each call asks for the page after the last one requested, e.g. page 3
        // after pages 1 and 2. A failed request does not roll the counter back.
        params.page = ++mCurrentPage;
        params.nbMax = NB_MAX;
        // A full reload passes its flag through as the cache's forceRefresh.
        params.forceRefresh = forceReloadAll;
        ObservableCache.get().getEdito(params).subscribe(new BaseSubscriber<FeedNewsList>() {
            @Override
            public void error(Throwable throwable) {
                // showError always runs through the main thread.
                ThreadUtil.postInMainThread(() -> showError(throwable));
            }

            @Override
            public void onNext(final FeedNewsList feedNewsList) {
                ThreadUtil.postInMainThread(() -> {
                    // A result that arrives after the view has lost its context is dropped.
                    if (getContext() == null) {
                        return;
                    }
                    // A null feed or an empty list stops paging and shows the empty state.
                    if (feedNewsList == null || IterUtil.isEmpty(feedNewsList.getNews())) {
                        setHasNextPage(false);
                        onEmptyPageLoaded();
                        return;
                    }
                    // A short page is the last one: with NB_MAX 10, 7 articles are shown and
                    // paging stops. Exactly 10 leaves paging open, and the next request may come
                    // back empty.
                    if (feedNewsList.getNews().size() < NB_MAX) {
                        setHasNextPage(false);
                    }
                    onPageLoaded(feedNewsList.getNews());
                });
            }

            // Nothing to do on completion; each result is handled in onNext.
            @Override
            public void onCompleted() {
            }
        });
    }

    @Override
    public void onHeaderClicked(View view) {
        // The full list opens only when the context leads to an Activity and a tag is set. It
        // receives the row's title and toolbar image.
        Activity activity = ContextUtil.scanForActivity(view.getContext());
        if (activity != null && mTag != null) {
            EditoListActivity.openMe(activity, mTag, mTitle, mToolbarTitleImage);
        }
    }

    @Override
    protected void onScrollRecyclerView() {
        // Only titled rows are tracked, with the label Edito_ plus the title, e.g. Edito_Sport for
        // a row titled Sport.
        if (!TextUtils.isEmpty(mTitle)) {
            TagManager.ga().event(Category.UX, "Swipe")
                    .label(String.format("Edito_%1$s", mTitle))
                    .tag();
        }
    }

    @Override
    protected int[] getNativeAdIndexes() {
        // An empty array means no ad slot in the row.
        return mHasNativeAd ? NATIVE_AD_INDEXES : new int[0];
    }

    @Override
    protected int getDfpNativeAdId() {
        // 0, never a valid resource id, is returned when the row has no ad.
        return mHasNativeAd ? R.string.dfp_ad_unit_tag_native : 0;
    }

    @Override
    protected int getAdMobNativeAdId() {
        // No AdMob unit is used for this row.
        return 0;
    }

    /**
     * Null until init or a restore sets the tag.
     */
    public Tag getTag() {
        return mTag;
    }

    public String getScreenName() {
        return mScreenName;
    }
}
