/*
 * Shows video search results for one query as a paged vertical grid. The factory stores the query
 * and a "Search" source label in the arguments, and onCreate reads the query into mQuery. Each
 * requestPage advances mCurrentPage and subscribes to the videos search for that page. Paging ends
 * only when a page comes back null or empty. Banner clicks are additionally tagged as a CRM event.
 */
package com.gardenor.puresocle.fragments.listings.search;

import android.os.Bundle;
import android.view.View;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.fragments.listings.video.VideoVerticalGridRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.object.search.Search;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

public class SearchVideoVerticalGridRecyclerFragment extends VideoVerticalGridRecyclerFragment {
    private static final String TAG = SearchVideoVerticalGridRecyclerFragment.class.getName();
    private static final String CATEGORY_VIDEOS = "videos";
    private String mQuery;

    public static SearchVideoVerticalGridRecyclerFragment getInstance(String query) {
        SearchVideoVerticalGridRecyclerFragment fragment = new SearchVideoVerticalGridRecyclerFragment();
        new BundleManager()
                .attachQuery(query)
                .attachSource("Search")
                .into(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mQuery = new BundleManager().from(this).extractQuery();
    }

    @Override
    public void requestPage(boolean isFirstPage) {
        super.requestPage(isFirstPage);

        // Pre-increment: a counter at 2 requests page 3.
        sendRequest(++mCurrentPage, new BaseSubscriber<Search>() {

            @Override
            public void onNext(final Search search) {
                // Results arriving after the fragment is detached are dropped.
                if (isAdded()) {
                    // A short page does not stop paging here. After a final partial page, one more
                    // request is made, and its empty result goes to the else branch, which ends
                    // paging.
                    if (search.videos != null && !IterUtil.isEmpty(search.videos.results)) {
                        onPageLoaded(search.videos.results);
                    } else {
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
        params.category = CATEGORY_VIDEOS;
        params.page = page;
        // Asks for at most 30 videos per page.
        params.nbMax = 30;

        ObservableCache.get()
                .getSearchCategory(params)
                .subscribe(baseSubscriber);


    }

    @Override
    public void onBannerClicked(View banner) {
        super.onBannerClicked(banner);
        // After the parent's handling, logs a CRM "Clic_Pub" event with "Search" as custom
        // dimension 53.
        TagManager.ga()
                .event(Category.CRM, "Clic_Pub")
                .customDimens(53, "Search")
                .label("Clic_Pub")
                .tag();
    }

    @Override
    public boolean hasBanner() {
        return false;
    }
}
