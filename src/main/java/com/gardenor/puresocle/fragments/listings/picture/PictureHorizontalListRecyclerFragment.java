/*
 * Base for horizontal picture strips that are not paged and whose header does nothing when
 * clicked. Its inner Adapter gives real data rows the cell_picture layout id as their view type
 * and builds a PictureViewHolder for that type. It binds each Media at a square size taken from
 * the picture_grid_image_size dimension. Other rows and view types fall back to the parent
 * adapter.
 */
package com.gardenor.puresocle.fragments.listings.picture;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.fragments.listings.base.HorizontalFixHeaderReloadRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.base.NativeAdsHorizontalReloadRecyclerFragment;
import com.gardenor.puresocle.views.viewholder.picture.PictureViewHolder;
import com.gardenor.puresoclesdk.model.object.Media;

public abstract class PictureHorizontalListRecyclerFragment extends HorizontalFixHeaderReloadRecyclerFragment<Media> {

	public abstract class Adapter extends NativeAdsHorizontalReloadRecyclerFragment<Media>.Adapter {

		public Adapter(EasyRecyclerContainerView<Media> recyclerView) {
			super(recyclerView);
		}

		@Override
		protected int getDataViewType(DataContainer container, int position) {
			// The layout resource id doubles as the view type, which onCreateViewHolder matches
			// below.
			if (container.isRealData()) {
				return R.layout.cell_picture;
			}

			return super.getDataViewType(container, position);
		}

		@Override
		protected RecyclerView.ViewHolder onCreateViewHolder(View cellView, ViewGroup parent, int viewType) {
			if (viewType == R.layout.cell_picture) {
				return new PictureViewHolder(cellView);
			}
			return super.onCreateViewHolder(cellView, parent, viewType);
		}

		@Override
		protected void onBindData(RecyclerView.ViewHolder holder, Object data, int viewType, int position) {
			// getDimensionPixelSize rounds the dimension to whole pixels; the same value is used
			// for both width and height.
			int size = PictureHorizontalListRecyclerFragment.this.getResources().getDimensionPixelSize(R.dimen.picture_grid_image_size);
			// The casts expect a holder made for the cell_picture type and a Media item as data.
			PictureViewHolder pictureViewHolder = (PictureViewHolder) holder;
			pictureViewHolder.setImageSize(size, size);
			pictureViewHolder.bind((Media) data);
		}

		@Override
		protected String getSource() {
			return "Photos";
		}
	}

	@Override
	public void onHeaderClicked(View v) {
		// Pas de click.
	}

	@Override
	protected Class<?> getDataClass() {
		return Media.class;
	}

	@Override
	public boolean isPageable() {
		return false;
	}

	@Override
	public boolean hasNextPage() {
		return false;
	}
}
