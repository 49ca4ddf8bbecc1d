/*
 * Shows a horizontal strip of social news cards under a fixed header. The source is read from the
 * arguments before the parent's onCreate. Both native ad ids are 0 and header clicks do nothing.
 * Each real item is drawn as a social cell of fixed width, and a tap opens the social web view
 * with the stored source.
 */
package com.gardenor.puresocle.fragments.listings.social;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.webview.SocialWebViewActivity;
import com.gardenor.puresocle.fragments.listings.base.HorizontalFixHeaderReloadRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.base.NativeAdsHorizontalReloadRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.viewholder.social.SocialNewsViewHolder;
import com.gardenor.puresoclesdk.model.object.SocialNews;

public abstract class SocialNewsHorizontalListRecyclerFragment
        extends
        HorizontalFixHeaderReloadRecyclerFragment<SocialNews>
        implements
        View.OnClickListener {

    @Override
    public void onHeaderClicked(View headerView) {

    }

    @Override
    protected int getAdMobNativeAdId() {
        return 0;
    }

    @Override
    protected int getDfpNativeAdId() {
        return 0;
    }

    private String mSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the source is set while the parent's setup runs.
        mSource = new BundleManager().from(this).extractSource();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView<SocialNews> easyRecyclerContainerView) {
        return new Adapter(easyRecyclerContainerView);
    }

    @Override
    protected Class<?> getDataClass() {
        return SocialNews.class;
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with a SocialNews open the web view; other taps are ignored.
        if (v.getTag() instanceof SocialNews) {
            SocialWebViewActivity.openMe(getContext(), (SocialNews) v.getTag(), mSource, null);
        }
    }

    /**
     * Uses the social cell for real items and the native-ad parent adapter for everything else.
     */
    protected class Adapter extends NativeAdsHorizontalReloadRecyclerFragment<SocialNews>.Adapter {

        public Adapter(EasyRecyclerContainerView<SocialNews> recyclerContainerView) {
            super(recyclerContainerView);
        }

        @Override
        protected int getDataViewType(DataContainer container, int pos) {
            // Real items use the social cell, and other containers keep the parent's view type.
            if (container.isRealData()) {
                return R.layout.cell_news_social;
            }
            return super.getDataViewType(container, pos);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View cellView, ViewGroup parent, int viewType) {
            if (viewType == R.layout.cell_news_social) {
                return new SocialNewsViewHolder(cellView);
            }
            return super.onCreateViewHolder(cellView, parent, viewType);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, Object data, int viewType, int pos) {
            // The width is set again on every bind because holders are recycled, so every card
            // gets the same fixed width from the dimension resource.
            holder.itemView.getLayoutParams().width = SocialNewsHorizontalListRecyclerFragment.this.getResources().getDimensionPixelSize(R.dimen.social_news_horizontal_width);
            ((SocialNewsViewHolder) holder).bind((SocialNews) data, SocialNewsHorizontalListRecyclerFragment.this, null);
        }

        @Override
        protected String getSource() {
            return "Social_view";
        }
    }
}
