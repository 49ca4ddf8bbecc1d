/*
 * Shows current movies in the horizontal container, fetching them ten per page from
 * ObservableCache and appending pages until one comes back short. requestPage ties the shared page
 * counter to each request: the base call resets it on a full reload, the pre-increment picks the
 * page, and showError steps it back on failure. The header gets a sponsor line and logo. Native
 * ads are off because both ad ids are 0 and no insert indexes are defined. mSource is set through
 * init or setSource, kept across state saving and passed to each movie cell.
 */
package com.gardenor.puresocle.views.recycler;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.views.headers.ListingHeader;
import com.gardenor.puresocle.views.itemdecoration.PeopleMoviesItemDecoration;
import com.gardenor.puresocle.views.viewholder.movie.MovieViewHolder;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedMovies;
import com.gardenor.puresoclesdk.model.object.Movie;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;
import com.gardenor.util.thread.ThreadUtil;

public class SectionCinemaMoviesRecyclerListContainer extends HorizontalRecyclerContainer<Movie> {

    public static final int height = R.dimen.people_section_movies_height;

    private static final String SOURCE = "source";
    private static final int MAX_NUMBER_OF_MOVIES_PER_PAGE = 10;

    private String mSource;

    /**
     * The second argument is the source, not a "more" label, and super receives null, so init
     * never gives the header a more link. The four-argument base init also reaches this method.
     */
    @Override
    public void init(String title, String source) {
        super.init(title, null);
        mSource = source;
    }

    @Override
    protected Class<?> getInnerDataClass() {
        return Movie.class;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(SOURCE, mSource);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mSource = savedInstanceState.getString(SOURCE);
    }

    public void setSource(String source) {
        mSource = source;
    }

    public SectionCinemaMoviesRecyclerListContainer(Context context) {
        super(context);
    }

    @Override
    protected View getFixedHeader() {
        // Adds the sponsor text and logo only when the base built a header, which needs a
        // non-empty title.
        ListingHeader listingHeader = (ListingHeader) super.getFixedHeader();
        if (listingHeader != null) {
            listingHeader.setSponsoText(getResources().getString(R.string.with), ContextCompat.getColor(getContext(), R.color.textColorPrimary));
            listingHeader.setSponsoLogo(ContextCompat.getDrawable(getContext(), R.drawable.ac_logo_long));
        }
        return listingHeader;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Passes pixel sizes directly and takes the side spacing from the overridden
        // getInnerPaddingSize.
        return new PeopleMoviesItemDecoration(getResources().getDimensionPixelSize(R.dimen.vertical_listing_recycler_padding_side), getInnerPaddingSize(), getResources().getDimensionPixelSize(R.dimen.horizontal_listing_recycler_space_top_bottom));
    }

    @Override
    public int getInnerPaddingSize() {
        return getResources().getDimensionPixelSize(R.dimen.people_movies_decorations_side);
    }

    @Override
    protected int getAdMobNativeAdId() {
        // Both ad ids are 0, so the base ad argument getters return null.
        return 0;
    }

    @Override
    protected int getDfpNativeAdId() {
        return 0;
    }

    @Override
    public void requestPage(boolean forceReloadAll) {
        // The base call runs first, so a full reload resets the counter to 0 and the pre-increment
        // requests page 1; each later call asks for the next page. Failures go to showError, which
        // steps the counter back when items are shown.
        super.requestPage(forceReloadAll);
        sendRequest(++mCurrentPage, MAX_NUMBER_OF_MOVIES_PER_PAGE, forceReloadAll, new BaseSubscriber<FeedMovies>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void error(Throwable e) {
                showError(e);
            }

            @Override
            public void onNext(final FeedMovies feedMovies) {
                // Results are handed to the main thread before they touch the list, and dropped
                // when the view has no context.
                if (getContext() != null) {
                    ThreadUtil.postInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!IterUtil.isEmpty(feedMovies.getMovies())) {
                                onPageLoaded(feedMovies.getMovies());
                            } else {
                                onEmptyPageLoaded();
                            }

                            // A short page means the last page has been reached
                            if (feedMovies.getMovies().size() < MAX_NUMBER_OF_MOVIES_PER_PAGE) {
                                // For example, 7 movies against a page size of 10 stop paging, and
                                // so does an empty page; exactly 10 keeps hasNextPage true, so the
                                // next call asks for another page.
                                setHasNextPage(false);
                                onEmptyPageLoaded();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds the request parameters from the page number, page size and reload flag, and
     * subscribes the callback to the current-movies request from ObservableCache.
     */
    private void sendRequest(int page, int nbMax, boolean forceReloadAll, BaseSubscriber callback) {
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.page = page;
        params.nbMax = nbMax;
        params.forceRefresh = forceReloadAll;

        ObservableCache.get().getCurrentMovies(params).subscribe(callback);
    }

    @Override
    protected EasyAdapter<?> createAdapter() {
        return new Adapter();
    }

    @Override
    public boolean isSwipeRefreshing() {
        return false;
    }

    /**
     * Empty, so header taps do nothing.
     */
    @Override
    public void onHeaderClicked(View v) {

    }

    protected class Adapter extends HorizontalRecyclerContainer.Adapter {

        protected Adapter() {
            super();
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View cell, ViewGroup parent, int viewType) {
            if (viewType == R.layout.cell_movie) {
                return new MovieViewHolder(cell);
            } else {
                return super.onCreateViewHolder(cell, parent, viewType);
            }
        }

        /**
         * Every item uses cell_movie, which onCreateViewHolder maps to MovieViewHolder; each movie
         * is bound with a null second argument and this row's source.
         */
        @Override
        protected void onBindData(RecyclerView.ViewHolder viewHolder, Object data, int viewType, int position) {
            ((MovieViewHolder) viewHolder).bind((Movie) data, null, mSource);
        }

        @Override
        protected int getDataViewType(Object data, int position) {
            return R.layout.cell_movie;
        }
    }
}
