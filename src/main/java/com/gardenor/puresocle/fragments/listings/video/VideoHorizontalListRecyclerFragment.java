/*
 * Base for horizontal, reloadable lists of Media items that reuses the native-ads horizontal
 * adapter. Real data rows get the horizontal video cell, and every other row type falls back to
 * the parent adapter. Video holders take the source stored in the fragment arguments. Subclasses
 * supply the data loading.
 */
package com.gardenor.puresocle.fragments.listings.video;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.fragments.listings.base.HorizontalFixHeaderReloadRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.base.NativeAdsHorizontalReloadRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.viewholder.video.VideoViewHolder;
import com.gardenor.puresoclesdk.model.object.Media;

public abstract class VideoHorizontalListRecyclerFragment extends HorizontalFixHeaderReloadRecyclerFragment<Media> {


    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView<Media> easyRecyclerContainerView) {
        return new Adapter(easyRecyclerContainerView);
    }

    @Override
    protected Class<?> getDataClass() {
        return Media.class;
    }

    /**
     * The view type of a row is its layout resource id, so onCreateViewHolder can match on the
     * same value that getDataViewType returns.
     */
    protected class Adapter extends NativeAdsHorizontalReloadRecyclerFragment<Media>.Adapter {

        public Adapter(EasyRecyclerContainerView<Media> recyclerContainerView) {
            super(recyclerContainerView);
        }

        @Override
        protected int getDataViewType(DataContainer dataContainer, int position) {
            // Only real data maps to the video cell; other containers, such as those the
            // native-ads parent inserts, keep the parent's view type.
            if (dataContainer.isRealData()) {
                return R.layout.cell_video_horizontal;
            } else {
                return super.getDataViewType(dataContainer, position);
            }
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View view, ViewGroup parent, int viewType) {
            if (viewType == R.layout.cell_video_horizontal) {
                // Each holder is given the source read from this fragment's arguments, so clicks
                // from the cell report where the list was shown.
                return new VideoViewHolder(view, new BundleManager().from(VideoHorizontalListRecyclerFragment.this).extractSource());
            } else {
                return super.onCreateViewHolder(view, parent, viewType);
            }
        }

        /**
         * Both the holder and the data are cast without checking the view type.
         */
        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, Object data, int viewType, int position) {
            ((VideoViewHolder) holder).bind((Media)data);
        }

        /**
         * Returns the fixed "Videos" string, separate from the source given to each
         * VideoViewHolder.
         */
        @Override
        protected String getSource(){
            return "Videos";
        }
    }
}
