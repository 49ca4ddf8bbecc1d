/*
 * Serves as the abstract base for horizontal movie listings. It fills the inherited fixed header
 * with the "with" text and a logo, and it spaces cells with PeopleMoviesItemDecoration. Header
 * clicks and swipe refresh are turned off. Its adapter draws real data items as cell_movie rows
 * bound by MovieViewHolder and leaves every other item type to the parent adapter. Subclasses
 * still supply the data requests and anything else left abstract.
 */
package com.gardenor.puresocle.fragments.listings.allocine;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.fragments.listings.base.HorizontalFixHeaderReloadRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.base.NativeAdsHorizontalReloadRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.headers.ListingHeader;
import com.gardenor.puresocle.views.itemdecoration.PeopleMoviesItemDecoration;
import com.gardenor.puresocle.views.viewholder.movie.MovieViewHolder;
import com.gardenor.puresoclesdk.model.object.Movie;

public abstract class MoviesRecyclerListFragment extends HorizontalFixHeaderReloadRecyclerFragment<Movie> {

    @Override
    protected View getFixedHeader() {
        // Casts the parent's header to ListingHeader. The null check covers a parent that returns
        // no header, in which case null is passed on unchanged.
        ListingHeader mainHeader = (ListingHeader)super.getFixedHeader();
        if (mainHeader != null){
            mainHeader.setSponsoText(getString(R.string.with), ContextCompat.getColor(getContext(), R.color.textColorPrimary));
            mainHeader.setSponsoLogo(ContextCompat.getDrawable(getContext(), R.drawable.ac_logo_long));
        }
        return mainHeader;
    }

    @Override
    public void onHeaderClicked(View headerView) {
        //no-op
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Takes three pixel sizes: the side band, the gap between cells, and the top/bottom space.
        // The gap comes from getInnerPaddingSize, so overriding that method also changes the
        // decoration.
        return new PeopleMoviesItemDecoration(
                /*size band (padding left & right)*/getResources().getDimensionPixelSize(R.dimen.vertical_listing_recycler_padding_side),
                /*size inner padding between elements*/getInnerPaddingSize(),
                /*size padding top bottom*/getResources().getDimensionPixelSize(R.dimen.horizontal_listing_recycler_space_top_bottom)
        );
    }

    @Override
    public int getInnerPaddingSize() {
        // The dimension resource is converted to whole pixels by getDimensionPixelSize.
        return getResources().getDimensionPixelSize(R.dimen.people_movies_decorations_side);
    }

    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView<Movie> easyHorizontalLoadingRecyclerContainerView) {
        return new Adapter(easyHorizontalLoadingRecyclerContainerView);
    }

    @Override
    protected Class<?> getDataClass() {
        return Movie.class;
    }

    @Override
    public boolean isSwipeRefreshing() {
        // This listing never reports a swipe refresh in progress.
        return false;
    }

    /**
     * Extends the adapter from NativeAdsHorizontalReloadRecyclerFragment, which handles ad,
     * loading and other non-data items.
     */
    public class Adapter extends NativeAdsHorizontalReloadRecyclerFragment<Movie>.Adapter {

        public Adapter(EasyRecyclerContainerView<Movie> recyclerContainerView) {
            super(recyclerContainerView);
        }

        @Override
        protected int getDataViewType(DataContainer container, int position) {
            // The cell_movie layout id doubles as the view type, so onCreateViewHolder can match
            // it back. Items that are not real data keep the parent's type.
            if (container.isRealData())
                return R.layout.cell_movie;
            else
                return super.getDataViewType(container, position);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View cellView, ViewGroup parent, int dataViewType) {
            // Only the cell_movie type gets a MovieViewHolder; every other type is built by the
            // parent, so onBindData's cast applies only to real movie items.
            if (dataViewType == R.layout.cell_movie)
                return new MovieViewHolder(cellView);
            else
                return super.onCreateViewHolder(cellView, parent, dataViewType);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder viewHolder, Object data, int dataViewType, int position) {
            // Reads the source string from the fragment's arguments on every bind and passes it to
            // the holder, with null as the second argument.
            String source = new BundleManager().from(MoviesRecyclerListFragment.this).extractString();
            ((MovieViewHolder)viewHolder).bind((Movie)data, null, source);
        }

        @Override
        protected String getSource() {
            // Returns a fixed source label for this adapter, independent of the source string read
            // in onBindData.
            return "Videos";
        }
    }
}
