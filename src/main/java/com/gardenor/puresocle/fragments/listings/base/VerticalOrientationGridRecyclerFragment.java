/*
 * Takes the column count of the vertical list from an integer resource, so it can differ per
 * screen configuration, and applies it again when the configuration changes.
 * onConfigurationChanged updates the span count of a GridLayoutManager, recomputes the padding and
 * rebinds all items.
 */
package com.gardenor.puresocle.fragments.listings.base;

import android.content.res.Configuration;
import android.os.Parcelable;

import androidx.recyclerview.widget.GridLayoutManager;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.delegate.adapter.base.AdapterDelegate;

public abstract class VerticalOrientationGridRecyclerFragment<T extends Parcelable> extends VerticalReloadRecyclerFragment<T> {

    protected AdapterDelegate mAdapterDelegate;

    @Override
    public int getNbColumns() {
        return getResources().getInteger(R.integer.vertical_list_nb_columns);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a GridLayoutManager has a span count to update. Other layout managers keep their
        // layout but still get new padding and a full rebind.
        if (getRecyclerView().getLayoutManager() instanceof GridLayoutManager)
           ((GridLayoutManager) getRecyclerView().getLayoutManager()).setSpanCount(getNbColumns());
        updateRecylerPadding();
        getRecyclerView().getAdapter().notifyDataSetChanged();
    }


}
