/*
 * Builds a horizontal entity list fragment for search results. A single static factory packs the
 * item list, the header title and a source label into the fragment's arguments. Loading and
 * display come from the inherited entity list behavior.
 */
package com.gardenor.puresocle.fragments.listings.search;

import android.os.Parcelable;

import com.gardenor.puresocle.fragments.listings.entity.EntityHorizontalListRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;

import java.util.ArrayList;

public class SearchEntityHorizontalListRecyclerFragment extends EntityHorizontalListRecyclerFragment {

    public static SearchEntityHorizontalListRecyclerFragment getInstance(String header,
                                                                         ArrayList<? extends Parcelable> entities,
                                                                         String source) {
        SearchEntityHorizontalListRecyclerFragment fragment = new SearchEntityHorizontalListRecyclerFragment();
        // into(fragment) ends the chain after all three values are attached; the fragment reads
        // them back from its arguments.
        new BundleManager()
                .attachParcelableList(entities)
                .attachTitleHeader(header)
                .attachSource(source)
                .into(fragment);
        return fragment;
    }

}
