/*
 * Base for horizontal news strips. Each real item gets a large news cell, other rows fall back to
 * the native-ad parent adapter, and tapping a news cell opens the article screen with the current
 * list. The fragment itself is the click listener handed to every news holder at bind time, and
 * "Home" is the source label used by both the adapter and the click.
 */
package com.gardenor.puresocle.fragments.listings.news;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.fragments.listings.base.HorizontalFixHeaderReloadRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.base.NativeAdsHorizontalReloadRecyclerFragment;
import com.gardenor.puresocle.views.viewholder.news.LargeNewsViewHolder;
import com.gardenor.puresocle.views.viewholder.news.NewsViewHolder;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;

public abstract class NewsHorizontalListRecyclerFragment extends HorizontalFixHeaderReloadRecyclerFragment<NewsBase> implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof NewsBase) {
            // With no data, the article screen gets a null list and position 0. Otherwise it gets
            // a copy of the data and the tapped item's index, which is -1 if the tag is not in the
            // list.
            ArticleActivity.openMe((Activity) v.getContext(),
                    ((NewsBase) v.getTag()).getId(),
                    IterUtil.isEmpty(getData()) ? null : new ArrayList(getData()),
                    IterUtil.isEmpty(getData()) ? 0 : getData().indexOf(v.getTag()),
                    mTitle, "Home");
        }
    }

    @Override
    protected Class<?> getDataClass() {
        return NewsBase.class;
    }

    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView<NewsBase> easyRecyclerContainerView) {
        return new Adapter(easyRecyclerContainerView);
    }

    protected class Adapter extends NativeAdsHorizontalReloadRecyclerFragment<NewsBase>.Adapter {

        public Adapter(EasyRecyclerContainerView<NewsBase> recyclerContainerView) {
            super(recyclerContainerView);
        }

        @Override
        protected String getSource() {
            return "Home";
        }

        @Override
        protected int getDataViewType(DataContainer data, int position) {
            // Every real item uses the large cell layout id as its view type; anything else is
            // typed by the parent adapter.
            if (data.isRealData()) {
                return R.layout.cell_news_large;
            }
            return super.getDataViewType(data, position);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View cell, ViewGroup parent, int viewType) {
            // The view type doubles as the layout id, so only the large cell is handled here and
            // every other type goes to the parent.
            if (viewType == R.layout.cell_news_large) {
                return new LargeNewsViewHolder(cell);
            }
            return super.onCreateViewHolder(cell, parent, viewType);
        }

        /**
         * The cast relies on every holder that receives real data being a NewsViewHolder.
         */
        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, Object data, int viewType, int adjustedPosition) {
            ((NewsViewHolder) holder).bind((NewsBase) data, NewsHorizontalListRecyclerFragment.this);
        }
    }
}
