/*
 * Shows the main video grid opened from the menu, fixed to the "Videos" source. It reuses the
 * plain video paging of its parent, records a screen view with both analytics tools once the
 * fragment is created, and reports load-more actions under its own label.
 */
package com.gardenor.puresocle.fragments.listings.video;

import android.os.Bundle;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresocle.utils.BundleManager;

public class MenuVideoVerticalGridRecyclerFragment extends SimpleVideoVerticalGridRecyclerFragment {

    public static MenuVideoVerticalGridRecyclerFragment getInstance() {
        MenuVideoVerticalGridRecyclerFragment fragment = new MenuVideoVerticalGridRecyclerFragment();
        // The source is hardcoded, so every instance reports as "Videos".
        new BundleManager().attachSource("Videos").into(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so the screen is tagged on every creation, including
        // re-creation from saved state.
        TagManager.ga().screen("Videos").tag();
        BatchUtil.INSTANCE.tagScreen("Videos");
    }

    @Override
    public void requestPage(boolean forceReloadAll) {
        super.requestPage(forceReloadAll);
    }

    /**
     * Logs a UX "Loadmore" event labelled "Videos_main" to tell this grid apart from other video
     * listings.
     */
    @Override
    public void tagLoadMore() {
        TagManager.ga()
                .event(Category.UX, "Loadmore")
                .label("Videos_main")
                .tag();
    }
}
