/*
 * Shows a paged, single-column vertical list of flash-info news. requestPage broadcasts a perf-log
 * loading start, advances mCurrentPage and subscribes to the page that sendRequest fetches. onNext
 * loads the items or ends paging, and sends a Loadmore event for any page after the first.
 * sendRequest sends nothing while the fragment is not added. The adapter gives every data item the
 * cell_binding_flash_info layout, and onConfigurationChanged re-attaches the adapter.
 */
package com.gardenor.puresocle.fragments.listings.flashinfo;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.fragments.listings.base.VerticalReloadRecyclerFragment;
import com.gardenor.puresocle.models.tagging.GA.Perflogs.GAPerfLogs;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.viewholder.base.BaseViewHolder;
import com.gardenor.puresocle.views.viewholder.flashInfo.FlashInfoViewHolder;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedNewsList;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

public class FlashInfoVerticalListRecyclerFragment extends VerticalReloadRecyclerFragment<NewsBase> {

    public static FlashInfoVerticalListRecyclerFragment getInstance(String parentSource) {
        FlashInfoVerticalListRecyclerFragment fragment = new FlashInfoVerticalListRecyclerFragment();
        new BundleManager().attachSource(parentSource).into(fragment);
        return fragment;
    }

    //****************
    // ABSTRACT LISTER
    //****************

    @Override
    public int getDecorationPaddingSide() {
        return 0;
    }

    @Override
    public int getDecorationPaddingTopBottom() {
        return (int) getResources().getDimension(R.dimen.news_listing_space_decorations_top_bottom);
    }

    @Override
    public int getContainerPaddingSide() {
        return (int) getResources().getDimension(R.dimen.news_vertical_listing_recycler_padding_side_drawer);
    }

    @Override
    public int getNbColumns() {
        // Always a single column, whatever the screen configuration.
        return 1;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-attach the adapter so the list is laid out again for the new configuration
        if (getAdapter() != null) {
            getRecyclerView().setAdapter(getAdapter());
        }
    }

    @Override
    public void requestPage(boolean bIsRefresh) {
        super.requestPage(bIsRefresh);
        // The loading-start broadcast is sent before the request, on both first loads and
        // refreshes.
        GAPerfLogs.broadcastDataLoadingStarted(getContext());
        // The pre-increment sets the page number before the request. For example, if mCurrentPage
        // was 1, page 2 is requested and mCurrentPage reads 2 inside onNext.
        sendRequest(++this.mCurrentPage, bIsRefresh, new BaseSubscriber<FeedNewsList>() {
            @Override
            public void onNext(FeedNewsList feedNewsList) {
                if (isAdded()) {
                    if (!IterUtil.isEmpty(feedNewsList.getNews())) {
                        onPageLoaded(feedNewsList.getNews());
                    } else {
                        setHasNextPage(false);
                        onEmptyPageLoaded();
                    }

                    // mCurrentPage was already advanced, so the first page (1) sends no event and
                    // page 2 onward counts as a load-more, including an empty final page.
                    if (mCurrentPage > 1) {
                        TagManager.ga().event(Category.UX, "Loadmore").label("FlashInfo_Main").tag();
                    }
                }
            }

            @Override
            public void error(Throwable e) {
                // A null context means the fragment is no longer attached, so the error is dropped
                // instead of shown.
                if (getContext() != null) {
                    showError(e);
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    public void sendRequest(int page, boolean bIsRefresh, final BaseSubscriber<FeedNewsList> subscriber) {
        // When the fragment is not added, the subscriber is never subscribed and gets no
        // callbacks. mCurrentPage has still been advanced by requestPage.
        if (isAdded()) {
            PureSocleApiRequestParams requestConfig = new PureSocleApiRequestParams();
            requestConfig.page = page;
            // Pages hold at most 20 news items, and the refresh flag is passed to the cache as
            // forceRefresh.
            requestConfig.nbMax = 20;
            requestConfig.forceRefresh = bIsRefresh;
            ObservableCache.get().getFlashInfo(requestConfig).subscribe(subscriber);
        }
    }

    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView<NewsBase> easyRecyclerContainerView) {
        return new Adapter(easyRecyclerContainerView);
    }

    @Override
    protected Class<?> getDataClass() {
        return NewsBase.class;
    }

    protected String getSource() {
        return "Flash_info_list";
    }

    protected class Adapter extends VerticalReloadRecyclerFragment<NewsBase>.Adapter {

        public Adapter(EasyRecyclerContainerView<NewsBase> easyRecyclerContainerView) {
            super(easyRecyclerContainerView);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View cellView, ViewGroup viewGroup, int viewType) {
            // The layout id doubles as the view type, and any id other than the flash-info cell
            // gets a plain BaseViewHolder.
            if (viewType == R.layout.cell_binding_flash_info) {
                return new FlashInfoViewHolder(cellView);
            } else {
                return new BaseViewHolder(cellView);
            }
        }

        @Override
        protected void onBindData(@NonNull RecyclerView.ViewHolder holder, Object data, int viewType, int position) {
            // Only flash-info cells are bound, so cells with any other view type keep their
            // inflated layout unchanged.
            if (viewType == R.layout.cell_binding_flash_info) {
                ((FlashInfoViewHolder) holder).bind((NewsBase) data);
            }
        }

        @Override
        protected int getDataViewType(Object data, int position) {
            // Every data item maps to the flash-info cell, whatever its position.
            return R.layout.cell_binding_flash_info;
        }
    }
}
