/*
 * Single-column variant of the edito listing with a fixed title header; newInstance bundles only
 * an id, so no Tag is present and getEditoId returns that id.
 */
package com.gardenor.puresocle.fragments.listings.edito;

import android.view.View;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.headers.ListingHeader;
import com.gardenor.puresocle.views.viewholder.sections.title.TitleViewHolder;

public class EditoVerticalListRecyclerFragment extends EditoVerticalGridRecyclerFragment {

    public static EditoVerticalListRecyclerFragment newInstance(long id) {
        EditoVerticalListRecyclerFragment toReturn = new EditoVerticalListRecyclerFragment();
        new BundleManager().attachId(id)
                .into(toReturn);
        return toReturn;
    }

    @Override
    protected View getFixedHeader() {
        // Builds a fresh header each call and binds the side-articles title string with no second
        // value.
        ListingHeader toReturn = new ListingHeader(getContext());
        new TitleViewHolder(toReturn).bind(getResources().getString(R.string.side_articles_list_title), null);
        return toReturn;
    }

    @Override
    public int getNbColumns() {
        // One column turns the parent grid into a list.
        return 1;
    }
}
