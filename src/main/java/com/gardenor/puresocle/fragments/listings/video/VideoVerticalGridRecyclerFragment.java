/*
 * Base for vertical video grids: it supplies spacing from dimension resources, an adapter that
 * shows each real data row with the video cell, and logging of banner clicks. Container and
 * decoration paddings are read from resources on every call, so they follow the current
 * configuration. The adapter builds every holder as a VideoViewHolder, and each holder carries the
 * source from the fragment arguments. Subclasses add the paging and the banner set-up.
 */
package com.gardenor.puresocle.fragments.listings.video;

import android.view.View;
import android.view.ViewGroup;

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
import com.gardenor.puresocle.views.viewholder.video.VideoViewHolder;
import com.gardenor.puresoclesdk.model.container.Feed;
import com.gardenor.puresoclesdk.model.object.Media;

public abstract class VideoVerticalGridRecyclerFragment extends VerticalOrientationGridRecyclerFragment {

    @Override
    public int getContainerPaddingTopBottom() {
        // getDimension returns a float, and the int cast drops any fraction, so 12.6 pixels
        // becomes 12.
        return (int) getResources().getDimension(R.dimen.video_vertical_listing_recycler_padding_top);
    }

    @Override
    public int getDecorationPaddingSide() {
        return (int) getResources().getDimension(R.dimen.video_listing_space_decorations_side);
    }

    @Override
    public int getDecorationPaddingTopBottom() {
        return (int) getResources().getDimension(R.dimen.video_listing_space_decorations_top_bottom);
    }

    @Override
    public int getContainerPaddingSide() {
        return (int) getResources().getDimension(R.dimen.video_vertical_listing_recycler_padding_side);
    }

    @Override
    protected Class<?> getDataClass() {
        // The base class gets Feed as its data type, while onBindData casts each bound item to
        // Media.
        return Feed.class;
    }

    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView easyRecyclerContainerView) {
        return new Adapter(easyRecyclerContainerView);
    }

    protected class Adapter extends VerticalReloadRecyclerFragment.Adapter {

        public Adapter(EasyRecyclerContainerView recyclerContainerView) {
            super(recyclerContainerView);
        }

        @Override
        protected int getDataViewType(DataContainer dataContainer, int position) {
            // Real data uses the video cell layout id as its view type; other containers take the
            // parent's type.
            if (dataContainer.isRealData()){
                return R.layout.cell_video;
            }
            return super.getDataViewType(dataContainer, position);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View view, ViewGroup parent, int viewType) {
            // Ignores viewType and creates a VideoViewHolder for every row type, passing the
            // source stored in the fragment arguments.
            return new VideoViewHolder(view, new BundleManager().from(VideoVerticalGridRecyclerFragment.this).extractSource());
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, Object data, int viewType, int position) {
            ((VideoViewHolder) holder).bind((Media)data);
        }
    }

    //region ---------- ADS
    @Override
    public void onBannerClicked(View bannerView) {
        // Parent handling runs first, then a CRM "Clic_Pub" event is logged with custom dimension
        // 53 set to "Videos".
        super.onBannerClicked(bannerView);
        TagManager.ga().event(Category.CRM, "Clic_Pub")
                .customDimens(53, "Videos")
                .label("Clic_Pub")
                .tag();
    }
    //endregion
}
