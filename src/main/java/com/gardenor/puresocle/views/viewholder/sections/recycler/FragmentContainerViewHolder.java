/*
 * Hosts a fragment inside a recycler row. The constructor stamps the row view with an id. On the
 * first `bind`, the fragment is handed to the row's `FragmentContainer`. On later binds, the
 * fragment already attached under that id is looked up and, if it is a
 * `NativeAdsHorizontalReloadRecyclerFragment`, told that it became visible. For an
 * `EasyDiscoveryItemView` row, the container is the first child of its pushed-content frame rather
 * than the row itself.
 */
package com.gardenor.puresocle.views.viewholder.sections.recycler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gardenor.core.discovery.views.EasyDiscoveryItemView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.fragments.listings.base.NativeAdsHorizontalReloadRecyclerFragment;
import com.gardenor.puresocle.views.base.FragmentContainer;
import com.gardenor.puresocle.views.viewholder.base.BaseViewHolder;

public class FragmentContainerViewHolder extends BaseViewHolder {
    /**
     * Set once the fragment has been handed over, so later binds on the same holder only notify
     * the existing fragment and never add it again.
     */
    private boolean isFragmentAdded = false;
    public FragmentContainerViewHolder(View itemView, int id) {
        super(itemView);

        // `findFragmentById` in `bind` looks the fragment up by this id.
        itemView.setId(id);
    }

    public void bind(FragmentManager fragmentManager, Fragment fragment) {
        ViewGroup container = (ViewGroup) itemView;
        if (itemView instanceof EasyDiscoveryItemView) {
            FrameLayout viewGroup = itemView.findViewById(R.id.easy_discovery_pushed_content);
            container = (ViewGroup) viewGroup.getChildAt(0);
        }

        if (!isFragmentAdded) {
            ((FragmentContainer) container).setFragment(fragmentManager, fragment);
            isFragmentAdded = true;
        } else {
            Fragment fFragment = null;
            try {
                fFragment = fragmentManager.findFragmentById(itemView.getId());
            } catch (Exception e) {}
            if (fFragment != null && fFragment instanceof NativeAdsHorizontalReloadRecyclerFragment) {
                ((NativeAdsHorizontalReloadRecyclerFragment) fFragment).setBecomeVisible();
            }
        }
    }
}
