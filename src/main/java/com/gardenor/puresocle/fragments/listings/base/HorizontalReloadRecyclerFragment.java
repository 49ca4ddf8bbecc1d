/*
 * Configures a paged, single-column horizontal list without swipe to refresh, using its own
 * container and error layouts. Paging stops only when setHasNextPage clears the hasNextPage flag.
 * The list gets a left margin from resources and equal spacing around its items.
 */
package com.gardenor.puresocle.fragments.listings.base;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.views.itemdecoration.EqualSpacesItemDecoration;

/**
 * Base class to create pageable horizontal listing
 * Specific error management here
 */


public abstract class HorizontalReloadRecyclerFragment<T extends Parcelable> extends BaseRecyclerFragment<T> {


    /**
     * Starts true so that the first page is requested. The library reads it through hasNextPage().
     */
    protected boolean hasNextPage = true;

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    @Override
    protected void onCreateViewSpecific(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.onCreateViewSpecific(inflater, view, savedInstanceState);
        // Only the left padding is replaced and the other three sides are kept. Turning off
        // clipToPadding lets items scroll under that margin instead of being cut off at it.
        getRecyclerView().setPadding(getMargin(), getRecyclerView().getPaddingTop(), getRecyclerView().getPaddingRight(), getRecyclerView().getPaddingBottom());
        getRecyclerView().setClipToPadding(false);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Dimension values are floats. The top and bottom space is passed unrounded, while
        // getInnerPaddingSize truncates the side space to an int.
        return new EqualSpacesItemDecoration(getResources().getDimension(R.dimen.horizontal_listing_recycler_space_top_bottom), getInnerPaddingSize());
    }

    @Override
    public boolean hasNextPage() {
        return hasNextPage;
    }

    @Override
    public int getRecyclerOrientation() {
        return RecyclerView.HORIZONTAL;
    }

    @Override
    public boolean isPageable() {
        return true;
    }

    @Override
    public int getNbColumns() {
        return 1;
    }

    @Override
    protected boolean hasSwipeToRefresh() {
        return false;
    }

    public int getMargin() {
        return (int) getResources().getDimension(R.dimen.horizontal_listing_recycler_margin);
    }

    public int getInnerPaddingSize() {
        return (int) getResources().getDimension(R.dimen.horizontal_listing_recycler_space_side);
    }

    @Override
    protected int getErrorLayoutId() {
        return R.layout.view_error_horizontal;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_container_horizontal;
    }
}
