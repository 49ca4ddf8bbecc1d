/*
 * Binds one video entry: it loads the preview image with fit-center scaling, shows the title and
 * publication date, and opens the matching player on tap. The play overlay is hidden at the start
 * of each bind and shown only once Glide delivers the image, so it never sits over an empty frame.
 * The Media is stored as the item view's tag during bind and read back by the shared click
 * listener.
 */
package com.gardenor.puresocle.views.viewholder.video;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.video.VideoActivity;
import com.gardenor.puresocle.activities.webview.VideoWebViewActivity;
import com.gardenor.puresocle.data.image.ResizableImage;
import com.gardenor.puresocle.utils.DateUtils;
import com.gardenor.puresocle.views.viewholder.base.BaseViewHolder;
import com.gardenor.puresoclesdk.model.object.Media;

public class VideoViewHolder extends BaseViewHolder {
    public static final int LAYOUT_ID = R.layout.cell_video;
    public static final int LAYOUT_ID_HORIZONTAL = R.layout.cell_video_horizontal;
    private final ImageView imageView;
    private final ImageView overlayVideoIcon;
    public TextView textViewTitle;
    public TextView textViewDate;
    /**
     * Source string passed unchanged to VideoActivity when a native video is opened.
     */
    private final String mSource;

    public VideoViewHolder(View v, String source) {
        super(v);
        imageView = (ImageView) v.findViewById(R.id.image);
        overlayVideoIcon = (ImageView) v.findViewById(R.id.overlay);
        textViewTitle = (TextView) v.findViewById(R.id.title);
        textViewDate = (TextView) v.findViewById(R.id.date);
        mSource = source;
    }

    public void bind(Media video) {
        // DATA caches only the downloaded source bytes on disk, not the fit-center result.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .fitCenter();

        overlayVideoIcon.setVisibility(View.INVISIBLE);
        Glide.with(getContext())
                .load(new ResizableImage(video.getImage(), ResizableImage.LARGE))
                .apply(requestOptions)
                .into(new DrawableImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // The super call comes first so the drawable is already on the view when
                        // the overlay appears.
                        super.onResourceReady(resource, transition);
                        VideoViewHolder.this.overlayVideoIcon.setVisibility(View.VISIBLE);
                    }
                });
        textViewTitle.setText(video.getLegend());
        // A boolean resource picks the date style. When it is set, the date is a two-digit day, a
        // short month and a 24-hour time, where kk runs from 1 to 24 and a literal h separates
        // hours from minutes. Otherwise it is a two-digit day, the full month name and a
        // four-digit year.
        if(getContext().getResources().getBoolean(R.bool.isFullDateHour)){
            textViewDate.setText(DateUtils.msToFormattedDate(video.getDatePublished(), "dd MMM kk'h'mm"));
        } else {
            textViewDate.setText(DateUtils.msToFormattedDate(video.getDatePublished(), "dd MMMM yyyy"));
        }


        itemView.setTag(video);
        itemView.setOnClickListener(itemClickListener);
    }

    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag set in bind identifies the Media currently shown, so bind must run before
            // any click. A media that is neither a native video nor an embed does nothing on tap.
            Media video = (Media) itemView.getTag();
            if (video.isVideo()) {
                VideoActivity.openMe(getContext(), video, mSource);
            } else if (video.isVideoEmbed()) {
                VideoWebViewActivity.openMe(getContext(), Uri.parse(video.getUrl()));
            }
        }
    };
}
