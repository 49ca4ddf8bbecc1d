/*
 * Shows photo search results for one query as a paged vertical grid and opens a slideshow when a
 * photo is tapped. The factory puts the query in the arguments, and onCreate copies it into
 * mQuery. Each requestPage advances mCurrentPage and subscribes to the photos search for that
 * page. Unlike the article and video grids, paging also stops when a page returns fewer than the
 * 30 requested items, which saves a final request that would come back empty.
 */
package com.gardenor.puresocle.fragments.listings.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.activities.picture.SlideShowActivity;
import com.gardenor.puresocle.fragments.listings.picture.PictureVerticalGridRecyclerFragment;
import com.gardenor.puresocle.models.tagging.GA.GAScreen;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.model.object.search.Search;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;

public class SearchPictureVerticalGridRecyclerFragment extends PictureVerticalGridRecyclerFragment {
    private static final String CATEGORY_PHOTOS = "photos";
    private String mQuery;

    public static SearchPictureVerticalGridRecyclerFragment getInstance(String query) {
        SearchPictureVerticalGridRecyclerFragment fragment = new SearchPictureVerticalGridRecyclerFragment();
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

        // Increments before sending, so a counter at 0 requests page 1 and the field always holds
        // the last page requested.
        sendRequest(++mCurrentPage, new BaseSubscriber<Search>() {

            @Override
            public void onNext(final Search search) {
                // Results that arrive after the fragment is detached are ignored.
                if (isAdded()) {
                    // A null photos object or an empty result list ends paging without loading
                    // anything.
                    if (search.photos != null && !IterUtil.isEmpty(search.photos.results)) {
                        onPageLoaded(search.photos.results);
                        // A short page is taken as the last one. With 30 requested, a page of 12
                        // is shown and then paging ends. A page of exactly 30 keeps paging on; if
                        // the next page then comes back empty, the else branch ends it.
                        if (search.photos.results.size() < 30) {
                            setHasNextPage(false);
                            onEmptyPageLoaded();
                        }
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
        params.category = CATEGORY_PHOTOS;
        params.page = page;
        // This 30 must match the threshold checked in onNext. Changing one without the other
        // either ends paging early or adds a useless empty request.
        params.nbMax = 30;

        ObservableCache.get()
                .getSearchCategory(params)
                .subscribe(baseSubscriber);

    }

    /**
     * Swaps in the search adapter below so that taps open the slideshow.
     */
    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView<Media> easyRecyclerContainerView) {
        return new Adapter(easyRecyclerContainerView);
    }

    @Override
    public boolean hasBanner() {
        return false;
    }

    /**
     * Keeps the parent's grid binding and only adds a click handler per item.
     */
    protected class Adapter extends PictureVerticalGridRecyclerFragment.Adapter {

        public Adapter(EasyRecyclerContainerView<Media> easyRecyclerContainerView) {
            super(easyRecyclerContainerView);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, DataContainer data, int viewType, final int position) {
            super.onBindData(holder, data, viewType, position);
            // The listener is replaced on every bind so that position always matches the item the
            // recycled view now holds.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the slideshow a copy of every photo loaded so far and the tapped
                    // position within it, so the user can swipe across all loaded pages.
                    SlideShowActivity.openMe((Activity) v.getContext(),
                            mQuery,
                            new ArrayList<Media>(SearchPictureVerticalGridRecyclerFragment.this.getData()),
                            position,
                            "Search",
                            GAScreen.PHOTO_FROM_ENUM.Search.name());
                }
            });
        }

    }


}
