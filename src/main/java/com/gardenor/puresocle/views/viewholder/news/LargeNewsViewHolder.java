/*
 * Binds a news item into the large cell layout. It asks the base holder for a large-format image
 * and, after the base header text is set, fills an optional tag label. It also shows a sponsor
 * badge only for sponsored items.
 */
package com.gardenor.puresocle.views.viewholder.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.config.ConfigManager;
import com.gardenor.puresocle.data.image.ResizableImage;
import com.gardenor.puresoclesdk.model.object.NewsBase;

public class LargeNewsViewHolder extends NewsViewHolder {
    public static final int LAYOUT_ID = R.layout.cell_news_large;

    public TextView textViewTag;
    public ImageView officielImageView;

    public LargeNewsViewHolder(View itemView) {
        super(itemView);
        // Set after super() so that loadImage, run on each bind, requests the large format instead
        // of the square default.
        imageFormat = ResizableImage.LARGE;

    }

    @Override
    public void updateHeader(NewsBase item) {
        super.updateHeader(item);
        // Looked up on every header update; either view may be absent from the layout, and the
        // null checks below then skip it.
        textViewTag = itemView.findViewById(R.id.tag);
        officielImageView = itemView.findViewById(R.id.by_beautyleague_image);

        if (textViewTag != null) {
            String tagAffich = ConfigManager.getInstance().getRelevantTagName(item);
            textViewTag.setText(tagAffich);
        }

        if (officielImageView != null) {
            if (item.isSponsor) {
                officielImageView.setVisibility(View.VISIBLE);
            } else {
                officielImageView.setVisibility(View.GONE);
            }
        }
    }
}
