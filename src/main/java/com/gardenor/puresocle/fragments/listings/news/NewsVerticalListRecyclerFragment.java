/*
 * Base for single-column news listings. It gives the vertical reload recycler its padding and
 * column count, and its inner adapter binds real data rows to small news cells. The fragment
 * itself is the click listener passed to every bound holder. A click on a cell tagged with a
 * NewsBase opens the article screen with a copy of the current list and the clicked index, so that
 * screen can page through the same items. Banner clicks keep the parent behaviour and also send an
 * analytics event.
 */
package com.gardenor.puresocle.fragments.listings.news;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.fragments.listings.base.VerticalReloadRecyclerFragment;
import com.gardenor.puresocle.views.viewholder.news.NewsViewHolder;
import com.gardenor.puresocle.views.viewholder.news.SmallNewsViewHolder;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;

public abstract class NewsVerticalListRecyclerFragment<T extends NewsBase> extends VerticalReloadRecyclerFragment<T> implements View.OnClickListener {

    /**
     * Subclasses override this label; it is passed as the last argument to ArticleActivity.openMe
     * to say where the article was opened from.
     */
    protected String getSource()  { return "Articles List"; }

    @Override
    public int getDecorationPaddingTopBottom() {
        return (int) getResources().getDimension(R.dimen.news_listing_space_decorations_top_bottom);
    }

    @Override
    public int getContainerPaddingSide() {
        return (int) getResources().getDimension(R.dimen.news_vertical_listing_recycler_padding_side_drawer);
    }

    @Override
    public int getDecorationPaddingSide() {
        // Decorations add no side padding, so horizontal spacing comes only from
        // getContainerPaddingSide.
        return 0;
    }

    @Override
    public int getNbColumns() {
        return 1;
    }

    @Override
    public void onClick(View view) {
        // Clicks on views whose tag is not a NewsBase are ignored.
        if (view.getTag() instanceof NewsBase) {
            // With empty data this passes a null list and index 0. Otherwise it passes a fresh
            // ArrayList copy and the tag's position from indexOf, which is -1 if the tagged item
            // is not in the data.
            ArticleActivity.openMe((Activity) view.getContext(), ((NewsBase) view.getTag()).getId(),
                    IterUtil.isEmpty(getData()) ? null : new ArrayList(getData()),
                    IterUtil.isEmpty(getData()) ? 0 : getData().indexOf(view.getTag()),
                    getResources().getString(R.string.people_news_title_section),
                    getSource());
        }
    }

    @Override
    public void onBannerClicked(View v) {
        super.onBannerClicked(v);
        // Parent banner handling runs first, then the CRM click event is sent with a fixed label.
        TagManager.ga().event(Category.CRM, "Clic_Pub").customDimens(53, "Articles List").label("Clic_Pub").tag();
    }

    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView<T> recyclerViewContainer) {
        return new Adapter(recyclerViewContainer);
    }

    protected class Adapter extends VerticalReloadRecyclerFragment<T>.Adapter {
        public Adapter(EasyRecyclerContainerView<T> recyclerViewContainer) {
            super(recyclerViewContainer);
        }

        @Override
        protected int getDataViewType(DataContainer<T> dataContainer, int index) {
            // Every real data row uses the small news layout whatever its index; other container
            // kinds keep the parent's view types.
            if (dataContainer.isRealData()) {
                return R.layout.cell_news_small;
            }
            return super.getDataViewType(dataContainer, index);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View v, ViewGroup parent, int viewType) {
            // viewType is not checked, so every holder created here is a SmallNewsViewHolder.
            return new SmallNewsViewHolder(v);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, DataContainer<T> itemData, int viewType, int position) {
            ((NewsViewHolder)holder).bind(itemData.getData(), NewsVerticalListRecyclerFragment.this);
        }

        /**
         * This overload casts the raw item straight to NewsBase, so anything bound through it must
         * be one or the cast throws.
         */
        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, Object itemData, int viewType, int position) {
            ((NewsViewHolder)holder).bind((NewsBase) itemData, NewsVerticalListRecyclerFragment.this);
        }
    }
}
