/*
 * Loads the articles from a year ago page by page into the horizontal row, with no extra saved
 * state and no ad units. Each requestPage bumps the inherited page counter, asks ObservableCache
 * for the last-year feed and hands the result to the main thread. There, an empty or short page
 * stops paging. The header opens the full list with the row's title.
 */
package com.gardenor.puresocle.views.recycler;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.activities.home.lastyear.LastYearListActivity;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedNewsList;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;
import com.gardenor.util.context.ContextUtil;
import com.gardenor.util.thread.ThreadUtil;

/**
 * Home row of the articles published a year ago. The header opens the full list.
 */
public class LastYearHorizontalListRecyclerContainer extends NewsHorizontalListRecyclerContainer {

    private static final int NB_MAX = 10;

    public LastYearHorizontalListRecyclerContainer(Context context) {
        super(context);
    }

    @Override
    protected Class<?> getInnerDataClass() {
        return NewsBase.class;
    }

    @Override
    public void requestPage(final boolean forceReloadAll) {
        super.requestPage(forceReloadAll);
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        // Pre-increment, so each call asks for the page after the last one requested, answered or
        // not.
        params.page = ++mCurrentPage;
        params.nbMax = NB_MAX;
        params.forceRefresh = forceReloadAll;
        ObservableCache.get().getLastYear(params).subscribe(new BaseSubscriber<FeedNewsList>() {
            @Override
            public void error(Throwable throwable) {
                ThreadUtil.postInMainThread(() -> showError(throwable));
            }

            @Override
            public void onNext(final FeedNewsList feedNewsList) {
                ThreadUtil.postInMainThread(() -> {
                    // Results that arrive after the view has lost its context are dropped.
                    if (getContext() == null) {
                        return;
                    }
                    // No feed or no articles: paging stops and the empty state is shown.
                    if (feedNewsList == null || IterUtil.isEmpty(feedNewsList.getNews())) {
                        setHasNextPage(false);
                        onEmptyPageLoaded();
                        return;
                    }
                    // A page of fewer than NB_MAX (10) articles is the last one; exactly 10 keeps
                    // paging on.
                    if (feedNewsList.getNews().size() < NB_MAX) {
                        setHasNextPage(false);
                    }
                    onPageLoaded(feedNewsList.getNews());
                });
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    @Override
    public void onHeaderClicked(View view) {
        Activity activity = ContextUtil.scanForActivity(view.getContext());
        // The list opens only when the view's context leads to an Activity; otherwise the click
        // does nothing.
        if (activity != null) {
            LastYearListActivity.openMe(activity, mTitle);
        }
    }

    @Override
    protected void onScrollRecyclerView() {
        // A fixed label, because this row tracks neither its title nor a screen name.
        TagManager.ga().event(Category.UX, "Swipe").label("Homepage_last_year").tag();
    }

    @Override
    protected int getDfpNativeAdId() {
        // Both ad unit ids are 0, so this row names no native ad unit.
        return 0;
    }

    @Override
    protected int getAdMobNativeAdId() {
        return 0;
    }
}
