/*
 * Shows a paged grid of birthday entities loaded from the birthdays endpoint of ObservableCache.
 * getInstance stores a source name in the fragment arguments. Each requestPage call advances
 * mCurrentPage and subscribes to the next page. A non-empty page goes to onPageLoaded, while an
 * empty one stops paging through setHasNextPage(false) and onEmptyPageLoaded. The inner adapter
 * builds one grid view holder type and passes the stored source to every bind. Column count and
 * vertical spacing come from resources.
 */
package com.gardenor.puresocle.fragments.listings.entity;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.fragments.listings.base.VerticalOrientationGridRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.base.VerticalReloadRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.viewholder.entity.EntityGridViewHolder;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedBirthday;
import com.gardenor.puresoclesdk.model.object.Entity;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;

public class EntitiesGridRecyclerFragment extends VerticalOrientationGridRecyclerFragment {

    /**
     * Filled in onCreate from the parcelable list held in this fragment's arguments.
     */
    ArrayList<Parcelable> mEntities;

    public static EntitiesGridRecyclerFragment getInstance() {
        EntitiesGridRecyclerFragment fragment = new EntitiesGridRecyclerFragment();
        // The source "birthdays_list" is written to the arguments here, and onBindData reads it
        // back for each cell it binds.
        new BundleManager().attachSource("birthdays_list").into(fragment);
        return fragment;
    }

    //************
    // LIFE CYCLE
    //************

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the parcelable list back through BundleManager from the arguments set by
        // getInstance.
        mEntities = new BundleManager().from(this).extractParcelableList();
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
        return 0;
    }

    @Override
    public void requestPage(boolean bIsRefresh) {
        super.requestPage(bIsRefresh);
        // The pre-increment updates mCurrentPage before the request is sent, so the page sent is
        // one past the last requested. For example, with mCurrentPage at 2, page 3 is requested
        // and mCurrentPage is already 3 when the response arrives. This also happens on a refresh.
        sendRequest(++mCurrentPage, bIsRefresh, new BaseSubscriber<FeedBirthday>() {
            @Override
            public void error(Throwable e) {
                // Any failure of the request is handed to showError.
                showError(e);
            }

            @Override
            public void onNext(FeedBirthday feedBirthday) {
                // The response can arrive after the fragment has been detached, so the list is
                // only touched while it is still added.
                if (isAdded()) {
                    if (!IterUtil.isEmpty(feedBirthday.getEntities())) {
                        onPageLoaded(feedBirthday.getEntities());
                    } else {
                        // An empty page is taken as the end of the data, so no further page is
                        // flagged as available.
                        setHasNextPage(false);
                        onEmptyPageLoaded();
                    }
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * Every page asks for at most 30 entities, and the refresh flag is passed to the cache as
     * forceRefresh.
     */
    private void sendRequest(int page, boolean bIsRefresh, final BaseSubscriber subscriber) {
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.page = page;
        params.nbMax = 30;
        params.forceRefresh = bIsRefresh;
        ObservableCache.get().getBirthdays(params).subscribe(subscriber);
    }

    @Override
    public boolean hasBanner() {
        return false;
    }

    @Override
    public void onBannerClicked(View view) {
        super.onBannerClicked(view);
        // Sends a CRM event labelled Clic_Pub, with custom dimension 53 set to this listing's
        // source name.
        TagManager.ga()
                .event(Category.CRM, "Clic_Pub")
                .customDimens(53,
                "birthdays_list")
                .label("Clic_Pub")
                .tag();
    }

    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView entityEasyRecyclerContainerView) {
        return new Adapter(entityEasyRecyclerContainerView);
    }

    @Override
    protected Class<?> getDataClass() {
        return Entity.class;
    }

    /**
     * Only one cell layout is used, so every item gets an EntityGridViewHolder.
     */
    protected class Adapter extends VerticalReloadRecyclerFragment<Entity>.Adapter {
        public Adapter(EasyRecyclerContainerView<Entity> easyRecyclerContainerView) {
            super(easyRecyclerContainerView);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View cellView, ViewGroup viewGroup, int viewType) {
            return new EntityGridViewHolder(cellView);
        }

        /**
         * The source is read from the arguments again on each bind, so every cell reports the same
         * source that getInstance stored.
         */
        @Override
        protected void onBindData(@NonNull RecyclerView.ViewHolder holder, Object data, int viewType, int position) {
            ((EntityGridViewHolder) holder).bind(((Entity) data), new BundleManager().from(EntitiesGridRecyclerFragment.this).extractSource());
        }

        @Override
        protected int getDataViewType(DataContainer dataContainer, int position) {
            return R.layout.cell_people_grid;
        }
    }

    //************************
    // ABSTRACT GRID CELLULER
    //************************

    @Override
    public int getNbColumns() {
        // The column count is an integer resource, so it can differ between resource qualifiers
        // such as screen size.
        return getResources().getInteger(R.integer.vertical_list_entities_grid_columns);
    }

}
