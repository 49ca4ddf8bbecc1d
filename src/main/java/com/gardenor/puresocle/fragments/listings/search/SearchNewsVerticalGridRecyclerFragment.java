/*
 * Shows article search results for one query as a paged vertical grid. The factory stores the
 * query in the arguments, and onCreate copies it into mQuery. Each requestPage call advances
 * mCurrentPage and subscribes to the search endpoint for that page in the articles category.
 * Non-empty results go to onPageLoaded, while a null or empty article set ends paging. Native ad
 * ids, smart args and the banner are all switched off here.
 */
package com.gardenor.puresocle.fragments.listings.search;

import android.os.Bundle;

import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.puresocle.fragments.listings.news.NewsVerticalGridRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.object.search.Search;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

public class SearchNewsVerticalGridRecyclerFragment extends NewsVerticalGridRecyclerFragment {
    private static final String CATEGORY_NEWS = "articles";
    private String mQuery;

    public static SearchNewsVerticalGridRecyclerFragment getInstance(String query) {
        SearchNewsVerticalGridRecyclerFragment fragment = new SearchNewsVerticalGridRecyclerFragment();
        new BundleManager()
                .attachQuery(query)
                .into(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mQuery = new BundleManager()
                .from(this)
                .extractQuery();
    }

    @Override
    public void requestPage(boolean isFirstPage) {
        super.requestPage(isFirstPage);

        // Pre-increment sends the next page number, so a counter at 0 requests page 1 and
        // afterwards holds the last page asked for.
        sendRequest(++mCurrentPage, new BaseSubscriber<Search>() {

            @Override
            public void onNext(final Search search) {
                // Drops a result that arrives after the fragment has been detached.
                if (isAdded()) {
                    if (search.articles != null && !IterUtil.isEmpty(search.articles.results)) {
                        onPageLoaded(search.articles.results);
                    } else {
                        // A missing or empty article set is the end of results: paging stops
                        // before the empty-page state is signalled. A short but non-empty page
                        // does not stop paging, so one extra request is made after it.
                        setHasNextPage(false);
                        onEmptyPageLoaded();
                    }
                }
            }

            @Override
            public void onCompleted() {
                // no-op
            }

            @Override
            public void error(final Throwable e) {
                showError(e);
            }

        });
    }

    protected void sendRequest(int page, BaseSubscriber baseSubscriber) {
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.query = mQuery;
        params.category = CATEGORY_NEWS;
        params.page = page;
        // Asks for at most 30 articles per page.
        params.nbMax = 30;

        ObservableCache.get()
                .getSearchCategory(params)
                .subscribe(baseSubscriber);
    }

    @Override
    protected int getAdMobNativeAdId() {
        return 0;
    }

    @Override
    protected int getDfpNativeAdId() {
        return 0;
    }

    @Override
    protected EasySmartArgs getSmartArgsNative() {
        return null;
    }

    @Override
    public boolean hasBanner() {
        return false;
    }

}
