/*
 * Base for a vertical grid of pictures that fits as many fixed-size cells across the screen as it
 * can and opens a slideshow on tap. getNbColumns and getItemDecorationSize derive the column count
 * and the gap between columns from the screen width, side padding and image size. The gap is
 * cached and reused as both side and top/bottom decoration padding. After a configuration change
 * the cache is cleared and the padding, span count and adapter are refreshed so the grid matches
 * the new width.
 */
package com.gardenor.puresocle.fragments.listings.picture;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.picture.SlideShowActivity;
import com.gardenor.puresocle.fragments.listings.base.VerticalReloadRecyclerFragment;
import com.gardenor.puresocle.models.tagging.GA.GAScreen;
import com.gardenor.puresocle.views.viewholder.picture.PictureViewHolder;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.util.screen.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class PictureVerticalGridRecyclerFragment extends VerticalReloadRecyclerFragment<Media> {

	public class Adapter extends VerticalReloadRecyclerFragment<Media>.Adapter {

		public Adapter(EasyRecyclerContainerView<Media> recyclerView) {
			super(recyclerView);
		}

		@Override
		protected int getDataViewType(DataContainer container, int position) {
			if (container.isRealData()) {
				return R.layout.cell_picture;
			}

			return super.getDataViewType(container, position);
		}

		@Override
		protected RecyclerView.ViewHolder onCreateViewHolder(View cellView, ViewGroup parent, int viewType) {
			// Every view type gets a PictureViewHolder, not only cell_picture.
			return new PictureViewHolder(cellView);
		}

		@Override
		protected void onBindData(RecyclerView.ViewHolder holder, Object data, int viewType, final int position) {
			int size = (int) PictureVerticalGridRecyclerFragment.this.getResources().getDimension(R.dimen.picture_grid_image_size);
			PictureViewHolder pictureViewHolder = (PictureViewHolder) holder;
			// Only the height is set here from the image dimension; getDimension's float result is
			// truncated to an int.
			pictureViewHolder.setImageSize(0, size);
			pictureViewHolder.bind((Media) data);
			// Each bind refreshes the static sCollection with this fragment's current data, shared
			// by every instance of the class.
			sCollection = PictureVerticalGridRecyclerFragment.this.getData();
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The list is copied at tap time, and the slideshow opens at the position
					// captured when the cell was bound.
					ArrayList<Media> list = new ArrayList<>(PictureVerticalGridRecyclerFragment.this.getData());
					SlideShowActivity.openMe((Activity) v.getContext(), "", list, position, "Photos", GAScreen.PHOTO_FROM_ENUM.Wall_Photos.name());
				}
			});
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Zero marks the cached gap as unknown, so the next getItemDecorationSize call recomputes
		// it from the new screen width.
		itemDecorationSize = 0;
		updateRecylerPadding();
		if (getRecyclerView().getLayoutManager() instanceof GridLayoutManager) {
			((GridLayoutManager) getRecyclerView().getLayoutManager()).setSpanCount(getNbColumns());
		}
		getRecyclerView().getAdapter().notifyDataSetChanged();
	}

	@Override
	protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView<Media> recyclerView) {
		return new Adapter(recyclerView);
	}

	/**
	 * Cached gap in pixels between grid cells; 0 means not yet computed, and a one-column result
	 * of 0 is recomputed on every call.
	 */
	private int itemDecorationSize;

	public int getItemDecorationSize() {
		if (itemDecorationSize == 0) {
			int sizeImage = (int) getResources().getDimension(R.dimen.picture_grid_image_size);
			int sizeRecyclerRest = ScreenUtil.getScreenWidth(getContext()) - getContainerPaddingSide() * 2;
			int nbColumns = sizeRecyclerRest / sizeImage;
			// With fewer than two columns there is no gap between columns, so it stays 0. Example: width 1080,
			// side padding 16 gives 1048; image 300 gives 3 columns and 148 px left over, so the
			// gap is 74.
			itemDecorationSize = nbColumns > 1 ? (sizeRecyclerRest - (sizeImage * nbColumns)) / (nbColumns - 1) : 0;
		}

		return itemDecorationSize;
	}

	@Override
	public int getNbColumns() {
		int sizeImage = (int) getResources().getDimension(R.dimen.picture_grid_image_size);
		int sizeRecyclerRest = ScreenUtil.getScreenWidth(getContext()) - getContainerPaddingSide() * 2;
		// Integer division drops the remainder: width 720 with side padding 16 leaves 688, and an
		// image size of 300 gives 2 columns.
		return sizeRecyclerRest / sizeImage;
	}

	@Override
	public int getDecorationPaddingSide() {
		return getItemDecorationSize();
	}

	@Override
	public int getContainerPaddingTopBottom() {
		// Top and bottom container padding reuse the side padding dimension.
		return (int) getResources().getDimension(R.dimen.picture_grid_listing_recycler_padding_side);
	}

	@Override
	public int getDecorationPaddingTopBottom() {
		// Rows are spaced by the same computed gap as columns.
		return getItemDecorationSize();
	}

	@Override
	public int getContainerPaddingSide() {
		return (int) getResources().getDimension(R.dimen.picture_grid_listing_recycler_padding_side);
	}


	@Override
	protected Class<?> getDataClass() {
		return Media.class;
	}

	public static List<Media> sCollection;

	@Override
	public void onBannerClicked(View bannerView) {
		super.onBannerClicked(bannerView);
		TagManager.ga().event(Category.CRM, "Clic_Pub").customDimens(53,"Diapo").label("Clic_Pub").tag();
	}
}
