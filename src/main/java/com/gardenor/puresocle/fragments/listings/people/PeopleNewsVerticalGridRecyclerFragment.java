/*
 * Pages through news articles linked to one entity into a vertical grid, 30 per request.
 * getInstance stores the entity id and type in the arguments, and onCreate reads them back. Each
 * requestPage advances mCurrentPage and fetches that page through
 * ObservableCache.getPeopleArticles. Articles are copied into a new list and appended, a page with
 * fewer than 30 ends paging, and the grid shows no banner.
 */
package com.gardenor.puresocle.fragments.listings.people;

import android.os.Bundle;

import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.puresocle.fragments.listings.news.NewsVerticalGridRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedNewsList;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;

public class PeopleNewsVerticalGridRecyclerFragment extends NewsVerticalGridRecyclerFragment {

    private long mPeopleId;
    private String mEntityType;

    public static PeopleNewsVerticalGridRecyclerFragment getInstance(long peopleId, String entityType) {
        PeopleNewsVerticalGridRecyclerFragment instance = new PeopleNewsVerticalGridRecyclerFragment();
        new BundleManager()
                .attachId(peopleId)
                .attachEntityType(entityType)
                .into(instance);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPeopleId = new BundleManager().from(this).extractId();
        mEntityType = new BundleManager().from(this).extractEntityType();
    }

    @Override
    public void requestPage(final boolean isBackgroundRequest) {
        super.requestPage(isBackgroundRequest);
        // The counter is raised before sending, so each call requests the page after the one last
        // asked for.
        mCurrentPage++;
        sendRequest(mCurrentPage, isBackgroundRequest, new BaseSubscriber<FeedNewsList>() {

            @Override
            public void error(Throwable e) {
                showError(e);
            }

            @Override
            public void onNext(FeedNewsList o) {
                // Late results after detach are ignored. Fewer than 30 articles, including none,
                // stops paging; exactly 30 leaves it open for another request.
                if (isAdded()) {
                    if (!IterUtil.isEmpty(o.getArticles())) {
                        onPageLoaded(new ArrayList(o.getArticles()));
                    }
                    if (o.getArticles().size() < 30) {
                        setHasNextPage(false);
                        onEmptyPageLoaded();
                    }
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * The 30 here is the page size that onNext tests against; forceRefresh follows the background
     * flag.
     */
    private void sendRequest(int page, boolean isBackgroundRequest, BaseSubscriber subscriber) {
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.id = (int) mPeopleId;
        params.entityType = mEntityType;
        params.page = page;
        params.nbMax = 30;
        params.forceRefresh = isBackgroundRequest;
        ObservableCache.get().getPeopleArticles(params).subscribe(subscriber);
    }

    @Override
    public boolean hasBanner() {
        return false;
    }

    @Override
    protected EasySmartArgs getSmartArgsNative() {
        return null;
    }

    @Override
    protected int getAdMobNativeAdId() {
        return 0;
    }

    @Override
    protected int getDfpNativeAdId() {
        return 0;
    }
}
