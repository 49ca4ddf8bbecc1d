/*
 * Pages through news articles for one entity into a vertical list that reports "People" as its
 * source. getInstance stores the id and entity type; onCreate reads them back. Each requestPage
 * advances mCurrentPage and fetches 30 articles per page through getPeopleArticles. Unlike the
 * grid fragment above, paging ends only on an empty page, so a short page is followed by one more
 * request that must come back empty. The list has neither a banner nor a fixed header.
 */
package com.gardenor.puresocle.fragments.listings.people;

import android.os.Bundle;
import android.view.View;

import com.gardenor.puresocle.fragments.listings.news.NewsVerticalListRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedNewsList;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;

public class PeopleNewsVerticalListRecyclerFragment extends NewsVerticalListRecyclerFragment {

    long mEntityId;
    String mEntityType;

    public static PeopleNewsVerticalListRecyclerFragment getInstance(long peopleId, String entityType) {
        PeopleNewsVerticalListRecyclerFragment instance = new PeopleNewsVerticalListRecyclerFragment();
        new BundleManager()
                .attachId(peopleId)
                .attachEntityType(entityType)
                .into(instance);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEntityId = new BundleManager().from(this).extractId();
        mEntityType = new BundleManager().from(this).extractEntityType();
    }

    @Override
    protected Class<?> getDataClass() {
        return NewsBase.class;
    }

    @Override
    public void requestPage(boolean isBackgroundRequest) {
        super.requestPage(isBackgroundRequest);
        mCurrentPage++;
        sendRequest(mCurrentPage, isBackgroundRequest, new BaseSubscriber<FeedNewsList>() {
            @Override
            public void error(Throwable e) {
                showError(e);
            }

            @Override
            public void onNext(FeedNewsList newsList) {
                // A non-empty page is appended and keeps paging open even with fewer than 30
                // articles; only an empty page calls setHasNextPage(false) and onEmptyPageLoaded.
                if (isAdded()) {
                    if (!IterUtil.isEmpty(newsList.getArticles())) {
                        onPageLoaded(new ArrayList(newsList.getArticles()));
                    } else {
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
     * Same request as the grid fragment: 30 articles a page, with forceRefresh set for background
     * requests.
     */
    private void sendRequest(int page, boolean isBackgroundRequest, BaseSubscriber subscriber) {
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.id = (int) mEntityId;
        params.entityType = mEntityType;
        params.page = page;
        params.nbMax = 30;
        params.forceRefresh = isBackgroundRequest;
        ObservableCache.get().getPeopleArticles(params).subscribe(subscriber);
    }

    @Override
    protected String getSource() {
        return "People";
    }

    @Override
    public boolean hasBanner() {
        return false;
    }

    @Override
    protected View getFixedHeader() {
        return null;
    }
}
