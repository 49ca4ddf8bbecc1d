/*
 * Loads the latest videos page by page into the horizontal row, without naming any ad unit. Apart
 * from the inherited state, the only value it saves is the screen name, which labels the swipe
 * event. Each requestPage bumps the inherited page counter, asks ObservableCache for the videos
 * feed and delivers the result on the main thread. Paging ends when a page is empty or shorter
 * than NB_MAX.
 */
package com.gardenor.puresocle.views.recycler;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.activities.video.VideosListActivity;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedMediaList;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;
import com.gardenor.util.context.ContextUtil;
import com.gardenor.util.thread.ThreadUtil;

/**
 * Home row of the latest videos. The header opens the videos list.
 */
public class HpVideoHorizontalListRecyclerContainer extends VideoHorizontalListRecyclerContainer {

    private static final String SCREEN_NAME = "screen_name";
    private static final int NB_MAX = 10;

    private String mScreenName;

    public HpVideoHorizontalListRecyclerContainer(Context context) {
        super(context);
    }

    /**
     * The header is set through the two-argument init and the source through the one-argument
     * init, both inherited overloads, before the screen name is stored.
     */
    public void init(String title, String more, String source, String screenName) {
        init(title, more);
        init(source);
        mScreenName = screenName;
    }

    @Override
    protected Class<?> getInnerDataClass() {
        return Media.class;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The parent's state is written first, then the screen name.
        outState.putString(SCREEN_NAME, mScreenName);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A bundle without this key gives null, and the swipe label then falls back to
        // Homepage_videos.
        mScreenName = savedInstanceState.getString(SCREEN_NAME);
    }

    @Override
    public void requestPage(final boolean forceReloadAll) {
        super.requestPage(forceReloadAll);
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        // Each call asks for the next page, so a second call fetches the following page even if
        // the first has not answered yet.
        params.page = ++mCurrentPage;
        params.nbMax = NB_MAX;
        params.forceRefresh = forceReloadAll;
        ObservableCache.get().getVideos(params).subscribe(new BaseSubscriber<FeedMediaList>() {
            @Override
            public void error(Throwable throwable) {
                ThreadUtil.postInMainThread(() -> showError(throwable));
            }

            @Override
            public void onNext(final FeedMediaList feedMediaList) {
                ThreadUtil.postInMainThread(() -> {
                    // A result that comes after the view has lost its context is ignored.
                    if (getContext() == null) {
                        return;
                    }
                    // A null feed or no videos stops paging and shows the empty state.
                    if (feedMediaList == null || IterUtil.isEmpty(feedMediaList.getMedias())) {
                        setHasNextPage(false);
                        onEmptyPageLoaded();
                        return;
                    }
                    // Fewer than NB_MAX videos marks the last page: 4 videos are shown and paging
                    // stops, while a full page of 10 allows one more request.
                    if (feedMediaList.getMedias().size() < NB_MAX) {
                        setHasNextPage(false);
                    }
                    onPageLoaded(feedMediaList.getMedias());
                });
            }

            // Completion needs no handling; results arrive through onNext.
            @Override
            public void onCompleted() {
            }
        });
    }

    @Override
    public void onHeaderClicked(View view) {
        Activity activity = ContextUtil.scanForActivity(view.getContext());
        // A context that does not lead to an Activity makes the click do nothing.
        if (activity != null) {
            // Without a title the list opens through openMe; otherwise openMeTitle receives the
            // row's title.
            if (TextUtils.isEmpty(mTitle)) {
                VideosListActivity.openMe(activity);
            } else {
                VideosListActivity.openMeTitle(activity, mTitle);
            }
        }
    }

    @Override
    protected void onScrollRecyclerView() {
        // The screen name from init labels the swipe, so the same row can be told apart on
        // different screens. An empty or null name falls back to Homepage_videos.
        TagManager.ga().event(Category.UX, "Swipe")
                .label(TextUtils.isEmpty(mScreenName) ? "Homepage_videos" : mScreenName)
                .tag();
    }

    @Override
    protected int getDfpNativeAdId() {
        // Both ad unit ids are 0, so this row names neither a DFP nor an AdMob unit.
        return 0;
    }

    @Override
    protected int getAdMobNativeAdId() {
        return 0;
    }
}
