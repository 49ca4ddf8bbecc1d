/*
 * Base for horizontal rows of media that shows each item in a video cell carrying a source string.
 * The source is set through init or setSource and saved and restored with the parent state. It is
 * handed to each VideoViewHolder when the holder is created.
 */
package com.gardenor.puresocle.views.recycler;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.views.viewholder.video.VideoViewHolder;
import com.gardenor.puresoclesdk.model.object.Media;

public abstract class VideoHorizontalListRecyclerContainer extends HorizontalRecyclerContainer<Media> {

    private static final String SOURCE = "source";

    /**
     * This value is read only when a view holder is created, so holders built before a later
     * setSource keep the old value.
     */
    private String mSource;

    public VideoHorizontalListRecyclerContainer(Context context) {
        super(context);
    }

    /**
     * Only stores the source and does not call any parent init.
     */
    public void init(String source) {
        mSource = source;
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString(SOURCE, mSource);
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        mSource = bundle.getString(SOURCE);
    }

    public void setSource(String source) {
        mSource = source;
    }

    @Override
    protected EasyAdapter<?> createAdapter() {
        return new VideoHorizontalListRecyclerContainer.Adapter();
    }

    protected class Adapter extends HorizontalRecyclerContainer<Media>.Adapter {

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View view, ViewGroup parent, int viewType) {
            // getDataViewType gives every item this layout, so any other view type falls through
            // to the parent adapter.
            if (viewType == R.layout.cell_video_horizontal) {
                return new VideoViewHolder(view, VideoHorizontalListRecyclerContainer.this.mSource);
            }
            return super.onCreateViewHolder(view, parent, viewType);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, Object object, int viewType, int index) {
            ((VideoViewHolder) holder).bind((Media) object);
        }

        @Override
        protected int getDataViewType(Object object, int position) {
            return R.layout.cell_video_horizontal;
        }

    }

}
