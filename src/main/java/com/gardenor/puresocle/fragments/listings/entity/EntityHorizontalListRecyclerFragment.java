/*
 * Shows a fixed, non-paged horizontal row of entities that the caller supplies up front.
 * getInstance stores the list, the header title and the source in the fragment arguments.
 * requestPage reads that list back and passes it straight to onPageLoaded, with no network call.
 * hasNextPage and isPageable both return false, native ad ids are 0 and the smart args are null.
 * The adapter gives real data the cell_people layout and passes other view types to the native-ads
 * parent adapter.
 */
package com.gardenor.puresocle.fragments.listings.entity;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.fragments.listings.base.HorizontalFixHeaderReloadRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.base.NativeAdsHorizontalReloadRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.viewholder.entity.EntityViewHolder;
import com.gardenor.puresoclesdk.model.object.Entity;

import java.util.ArrayList;
import java.util.List;

public class EntityHorizontalListRecyclerFragment extends HorizontalFixHeaderReloadRecyclerFragment<Entity> {

    //***************
    // NEW INSTANCES
    //***************

    public static EntityHorizontalListRecyclerFragment getInstance(String titleHeader, ArrayList<? extends Parcelable> entities, String pageSource) {
        // Everything the fragment shows is in its arguments, so the list and header survive
        // fragment re-creation through the Bundle.
        EntityHorizontalListRecyclerFragment fragment = new EntityHorizontalListRecyclerFragment();
        new BundleManager()
                .attachParcelableList(entities)
                .attachTitleHeader(titleHeader)
                .attachSource(pageSource)
                .into(fragment);
        return fragment;
    }

    //************************
    // Impl - HorizontalFixHeaderReloadRecyclerFragment
    //************************
    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView<Entity> easyRecyclerContainerView) {
        return new Adapter(easyRecyclerContainerView);
    }

    @Override
    protected Class<?> getDataClass() {
        return Entity.class;
    }

    @Override
    protected EasySmartArgs getSmartArgsNative() {
        return null;
    }

    @Override
    protected int getDfpNativeAdId() {
        return 0;
    }

    @Override
    protected int getAdMobNativeAdId() {
        return 0;
    }

    @Override
    protected void onScrollRecyclerView() {
        // Each scroll of the row sends a UX Swipe event labelled Homepage_Birthday.
        TagManager.ga().event(Category.UX, "Swipe").label("Homepage_Birthday").tag();
    }

    @Override
    public boolean hasNextPage() {
        return false;
    }

    @Override
    public int getInnerPaddingSize() {
        return (int) getResources().getDimension(R.dimen.entity_listing_recycler_space_side);
    }

    @Override
    public void onHeaderClicked(View mHeaderView) {
        // NOTHINg
    }

    @Override
    public void requestPage(boolean isRefresh) {
        super.requestPage(isRefresh);
        // The same list from the arguments is loaded again on every call, including a refresh, so
        // the row content never changes after creation.
        List<Entity> entities = new BundleManager().from(EntityHorizontalListRecyclerFragment.this).extractParcelableList();
        onPageLoaded(entities);
    }

    @Override
    public boolean isPageable() {
        return false;
    }

    //*************
    // INNER STUFF
    //*************

    protected class Adapter extends NativeAdsHorizontalReloadRecyclerFragment<Entity>.Adapter {

        public Adapter(EasyRecyclerContainerView<Entity> easyRecyclerContainerView) {
            super(easyRecyclerContainerView);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View cellView, ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            // View types are layout ids, so cell_people selects the entity holder and any other id
            // is built by the parent adapter.
            if (viewType == R.layout.cell_people) {
                viewHolder = new EntityViewHolder(cellView);
            } else {
                viewHolder = super.onCreateViewHolder(cellView, viewGroup, viewType);
            }
            return viewHolder;
        }

        /**
         * Binds the entity together with the source stored by getInstance.
         */
        @Override
        protected void onBindData(@NonNull RecyclerView.ViewHolder holder, Object data, int viewType, int position) {
            ((EntityViewHolder) holder).bind((Entity) data, new BundleManager().from(EntityHorizontalListRecyclerFragment.this).extractSource());
        }

        @Override
        protected int getDataViewType(DataContainer dataContainer, int position) {
            int cellViewType;

            // Real data containers hold entities, and other containers keep the view type chosen
            // by the parent adapter.
            if (dataContainer.isRealData()) {
                cellViewType = R.layout.cell_people;
            } else {
                cellViewType = super.getDataViewType(dataContainer, position);
            }
            return cellViewType;
        }

        @Override
        protected String getSource() {
            // Fixed source name returned to the parent adapter.
            return "People";
        }
    }
}
