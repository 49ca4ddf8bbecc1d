/*
 * Shows a fixed horizontal strip of video search results passed in through the arguments, with
 * header and "more" titles, the query and a "Search" source label. requestPage loads that stored
 * list at once. Paging, next-page loading and swipe-to-refresh are all switched off, so the strip
 * never asks for more. Tapping the header opens the full video list for the query and logs an
 * analytics screen.
 */
package com.gardenor.puresocle.fragments.listings.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.gardenor.analytics.TagManager;
import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.puresocle.activities.video.VideosListActivity;
import com.gardenor.puresocle.fragments.listings.video.VideoHorizontalListRecyclerFragment;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.model.object.Media;

import java.util.ArrayList;

public class SearchVideoHorizontalListRecyclerFragment extends VideoHorizontalListRecyclerFragment {

    private String mQuery;

    public static SearchVideoHorizontalListRecyclerFragment getInstance(String header,
                                                                        String titleMore,
                                                                        ArrayList<Media> medias,
                                                                        String query) {
        SearchVideoHorizontalListRecyclerFragment fragment = new SearchVideoHorizontalListRecyclerFragment();
        // The arguments carry everything the strip shows; nothing is fetched later.
        new BundleManager()
                .attachTitleHeader(header)
                .attachTitleMore(titleMore)
                .attachParcelableList(medias)
                .attachQuery(query)
                .attachSource("Search")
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
        // The list comes straight from the arguments, so whatever page is requested, the same
        // medias are shown.
        ArrayList<Media> medias = new BundleManager()
                .from(this)
                .extractParcelableList();
        onPageLoaded(medias);
        // no pagination
    }

    @Override
    public void onHeaderClicked(View v) {
        // The cast works only when the view's context is an Activity.
        VideosListActivity.openMe((Activity) v.getContext(), mQuery);
        // Sends the query as custom dimension 5 with the screen, then records the same screen name
        // through BatchUtil.
        TagManager.ga()
                .screen("More_Search_Results_videos")
                .customDimens(5,mQuery).tag();
        BatchUtil.INSTANCE.tagScreen("More_Search_Results_videos");
    }

    @Override
    protected EasySmartArgs getSmartArgsNative() {
        return null;
    }

    /**
     * This override, together with the next two, keeps the base class from requesting a second
     * page or refreshing, because the argument list is the only source of items.
     */
    @Override
    public boolean hasNextPage() {
        return false;
    }

    @Override
    protected boolean hasSwipeToRefresh() {
        return false;
    }

    @Override
    public boolean isPageable() {
        return false;
    }

    @Override
    protected int getDfpNativeAdId() {
        return 0;
    }

    @Override
    protected int getAdMobNativeAdId() {
        return 0;
    }

}
