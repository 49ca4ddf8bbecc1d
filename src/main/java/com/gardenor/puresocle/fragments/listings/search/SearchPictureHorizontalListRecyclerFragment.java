/*
 * Shows a horizontal strip of picture search results that were fetched elsewhere and passed in
 * through the arguments, together with header and "more" titles and the query. requestPage never
 * hits the network: it reloads the stored media list in one go. Tapping the header opens the full
 * picture list for the same query and records an analytics screen. Tapping an item opens a
 * slideshow over the strip's current data, starting at that item.
 */
package com.gardenor.puresocle.fragments.listings.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.analytics.TagManager;
import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.picture.PictureListActivity;
import com.gardenor.puresocle.activities.picture.SlideShowActivity;
import com.gardenor.puresocle.fragments.listings.picture.PictureHorizontalListRecyclerFragment;
import com.gardenor.puresocle.models.tagging.GA.GAScreen;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.model.object.Media;

import java.util.ArrayList;

public class SearchPictureHorizontalListRecyclerFragment extends PictureHorizontalListRecyclerFragment {
    /**
     * Holds a dimension resource id, not a pixel value, so it must be resolved through Resources
     * before it is used as a size.
     */
    public static final int height = R.dimen.search_picture_list_height;
    private String mQuery;

    public static SearchPictureHorizontalListRecyclerFragment getInstance(String header, String titleMore, ArrayList<Media> medias, String query) {
        SearchPictureHorizontalListRecyclerFragment fragment = new SearchPictureHorizontalListRecyclerFragment();
        new BundleManager()
                .attachParcelableList(medias)
                .attachTitleHeader(header)
                .attachTitleMore(titleMore)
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
        // Every page request, including the first, replays the same argument list, so the strip
        // only ever shows the medias given to getInstance.
        ArrayList<Media> medias = new BundleManager()
                .from(this)
                .extractParcelableList();
        onPageLoaded(medias);
        // no pagination
    }

    @Override
    public void onHeaderClicked(View v) {
        // The cast needs the view to have been inflated with an Activity context; an application
        // or wrapped context would throw ClassCastException here.
        PictureListActivity.openMe((Activity) v.getContext(), mQuery);
        // Tags the screen with the query as custom dimension 5, then records the same screen name
        // through BatchUtil.
        TagManager.ga()
                .screen("More_Search_Results_photos")
                .customDimens(5,mQuery).tag();
        BatchUtil.INSTANCE.tagScreen("More_Search_Results_photos");
    }


    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView<Media> easyRecyclerContainerView) {
        return new Adapter(easyRecyclerContainerView);
    }

    @Override
    protected int getAdMobNativeAdId() {
        return 0;
    }

    @Override
    protected int getDfpNativeAdId() {
        return 0;
    }

    @Override
    protected EasySmartArgs getSmartArgsNative() {
        return null;
    }

    /**
     * Reuses the parent picture adapter's binding and only replaces what happens when an item is
     * tapped.
     */
    protected class Adapter extends PictureHorizontalListRecyclerFragment.Adapter {

        public Adapter(EasyRecyclerContainerView<Media> easyRecyclerContainerView) {
            super(easyRecyclerContainerView);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, final Object data, int viewType, final int index) {
            super.onBindData(holder, data, viewType, index);
            // A fresh listener is set on every bind, so a recycled view opens the index it
            // currently shows, not the one it showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies getData() into a new list at click time. The slideshow gets the items
                    // as they are at that moment, with index pointing into that copy and the
                    // source labelled "Search".
                    SlideShowActivity.openMe((Activity) v.getContext(),
                            mQuery,
                            new ArrayList<Media>(SearchPictureHorizontalListRecyclerFragment.this.getData()),
                            index,
                            "Search",
                            GAScreen.PHOTO_FROM_ENUM.Search.name());
                }
            });
        }

    }

}
