/*
 * The fragment loads a person's videos from ObservableCache one page at a time and hands each
 * non-empty page to the inherited video grid. The person is read from the arguments before
 * super.onCreate, so it is already set if the base class asks for a page while it is being
 * created. Paging ends on a missing person, a null feed or a short page.
 */
package com.gardenor.puresocle.fragments.listings.people;

import android.os.Bundle;

import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.puresocle.fragments.listings.video.VideoVerticalGridRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedVideoList;
import com.gardenor.puresoclesdk.model.object.People;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

/**
 * All the videos of a person, as a grid paged 30 at a time, with no banner.
 */
public class PeopleVideoVerticalGridRecyclerFragment extends VideoVerticalGridRecyclerFragment {

    /**
     * NB_MAX is the page size sent with the request, and it is also the threshold for the last
     * page.
     */
    private static final int NB_MAX = 30;

    private People mPeople;

    public static PeopleVideoVerticalGridRecyclerFragment getInstance(People people) {
        PeopleVideoVerticalGridRecyclerFragment fragment = new PeopleVideoVerticalGridRecyclerFragment();
        new BundleManager().attachPeople(people).attachSource("People").into(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mPeople = new BundleManager().from(this).extractPeople();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void requestPage(boolean forceReloadAll) {
        super.requestPage(forceReloadAll);
        // Without a person there is nothing to query, so paging ends at once with an empty page.
        if (mPeople == null) {
            setHasNextPage(false);
            onEmptyPageLoaded();
            return;
        }
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.id = mPeople.getId();
        params.entityType = mPeople.getType();
        // The page counter is advanced before the request, and the new value is the page that gets
        // asked for.
        params.page = ++mCurrentPage;
        params.nbMax = NB_MAX;
        // forceReloadAll is passed on as the request's refresh flag.
        params.forceRefresh = forceReloadAll;
        ObservableCache.get().getPeopleVideos(params).subscribe(new BaseSubscriber<FeedVideoList>() {
            @Override
            public void error(Throwable e) {
                showError(e);
            }

            @Override
            public void onNext(FeedVideoList feedVideoList) {
                // A result that arrives after the fragment is removed is dropped.
                if (!isAdded()) {
                    return;
                }
                // An empty page adds nothing, but the check below still ends paging.
                if (feedVideoList != null && !IterUtil.isEmpty(feedVideoList.getMedias())) {
                    onPageLoaded(feedVideoList.getMedias());
                }
                // A short page is the last one.
                if (feedVideoList == null || feedVideoList.getMedias() == null || feedVideoList.getMedias().size() < NB_MAX) {
                    // A full page of 30 keeps paging. A page of 29 is shown above and then ends
                    // paging, as does a null feed or a null list.
                    setHasNextPage(false);
                    onEmptyPageLoaded();
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    @Override
    public boolean hasBanner() {
        // This grid shows no banner.
        return false;
    }

    @Override
    protected EasySmartArgs getSmartArgsNative() {
        // No Smart arguments are given for this grid's native ads.
        return null;
    }
}
