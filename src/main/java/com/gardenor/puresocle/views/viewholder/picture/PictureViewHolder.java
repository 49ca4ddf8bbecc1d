/*
 * Shows one media image in a picture cell. bind loads the media's image in square format into the
 * cell's ImageView. setImageSize gives both the image and the cell explicit layout dimensions.
 */
package com.gardenor.puresocle.views.viewholder.picture;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.image.ResizableImage;
import com.gardenor.puresocle.views.viewholder.base.BaseViewHolder;
import com.gardenor.puresoclesdk.model.object.Media;

public class PictureViewHolder extends BaseViewHolder {
	public final static int LAYOUT_ID = R.layout.cell_picture;
	private ImageView imageView;


	public PictureViewHolder(View itemView) {
		super(itemView);
		imageView = (ImageView) itemView.findViewById(R.id.image);
	}

	public void bind(Media item) {
		// Lowers Glide's memory category on each bind; the setting applies to the shared Glide
		// instance, not just this cell.
		Glide.get(getContext()).setMemoryCategory(MemoryCategory.LOW);
		final RequestOptions options = new RequestOptions()
				.diskCacheStrategy(DiskCacheStrategy.RESOURCE);

		Glide.with(getContext())
				.asBitmap()
				.load(new ResizableImage(item.getImage(), ResizableImage.SQUARE))
				.apply(options)
				.into(imageView);
	}

	public void setImageSize(int width, int height) {
		if (imageView != null) {
			// Non-positive sizes fall back: width 0 becomes MATCH_PARENT and height 0 becomes
			// WRAP_CONTENT, so (300, 0) gives a 300-pixel-wide cell as tall as its content.
			imageView.setLayoutParams(new LinearLayout.LayoutParams(width > 0 ? width : LinearLayout.LayoutParams.MATCH_PARENT, height > 0 ? height : LinearLayout.LayoutParams.WRAP_CONTENT));
			itemView.setLayoutParams(new LinearLayout.LayoutParams(width > 0 ? width : LinearLayout.LayoutParams.MATCH_PARENT, height > 0 ? height : LinearLayout.LayoutParams.WRAP_CONTENT));
		}
	}
}
