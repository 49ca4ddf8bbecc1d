/*
 * Lists the films of one People, paging them from the API 30 at a time. getInstance stores a
 * header title and the People in the arguments, and onCreate reads the People back after
 * super.onCreate. Each requestPage uses the People's id to fetch the next page through
 * ObservableCache and appends it via onPageLoaded, and a page shorter than 30 ends paging. The
 * Adapter binds each real item to a MovieViewHolder together with the People. Scrolling sends an
 * analytics event labelled with the person's name.
 */
package com.gardenor.puresocle.fragments.listings.people;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.fragments.listings.allocine.MoviesRecyclerListFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.viewholder.movie.MovieViewHolder;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedMovies;
import com.gardenor.puresoclesdk.model.object.Movie;
import com.gardenor.puresoclesdk.model.object.People;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

public class PeopleMoviesRecyclerListFragment extends MoviesRecyclerListFragment {

    private People mPeople;

    public static PeopleMoviesRecyclerListFragment getInstance(String headerData, People people) {
        PeopleMoviesRecyclerListFragment instance = new PeopleMoviesRecyclerListFragment();
        new BundleManager()
                .attachTitleHeader(headerData)
                .attachPeople(people)
                .into(instance);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPeople = new BundleManager().from(this).extractPeople();
    }

    @Override
    public void requestPage(boolean isBackgroundRequest) {
        super.requestPage(isBackgroundRequest);
        // The page number advances before the request is sent, so each call asks for the next
        // page. showError rolls it back on an error.
        mCurrentPage++;
        sendRequest(mPeople.getId(), mCurrentPage, isBackgroundRequest, new BaseSubscriber<FeedMovies>() {

            @Override
            public void error(Throwable e) {
                showError(e);
            }

            @Override
            public void onNext(FeedMovies o) {
                // Results that arrive after the fragment is no longer added are dropped, so
                // neither the list nor the paging state is touched then.
                if (isAdded()) {
                    if (!IterUtil.isEmpty(o.getMovies())) {
                        onPageLoaded(o.getMovies());
                    }
                    // A short page is taken as the end of the feed: 30 films keep paging open; 12
                    // films are appended and then paging stops; an empty page only stops paging.
                    if (o.getMovies().size() < 30) {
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
     * nbMax must stay equal to the 30 that onNext compares against, or full pages would be misread
     * as the last one; background requests pass forceRefresh as true.
     */
    private void sendRequest(long peopleId, int page, boolean isBackgroundRequest, BaseSubscriber subscriber) {
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.page = page;
        params.nbMax = 30;
        params.id = peopleId;
        params.forceRefresh = isBackgroundRequest;
        ObservableCache.get().getPeopleMovies(params).subscribe(subscriber);
    }

    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView<Movie> recyclerContainerView) {
        return new Adapter(recyclerContainerView);
    }

    @Override
    protected void onScrollRecyclerView() {
        // Spaces in the name become underscores, so a name "First Last" is tagged as
        // Filmography_First_Last.
        TagManager.ga().event(Category.UX, "Swipe")
                .label(String.format("Filmography_%1$s", mPeople.getName().replace(" ", "_")))
                .tag();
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

    protected class Adapter extends MoviesRecyclerListFragment.Adapter {

        public Adapter(EasyRecyclerContainerView<Movie> recyclerContainerView) {
            super(recyclerContainerView);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, DataContainer data, int type, final int position) {
            // Only real data is bound here; containers that are not real data get nothing bound. A
            // movie is bound with the People and "People" as extra arguments.
            if (data.isRealData()) {
                ((MovieViewHolder) holder).bind((Movie) data.getData(), mPeople, "People");
            }
        }
    }
}
