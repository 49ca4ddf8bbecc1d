/*
 * Binds a social network post to a row. The media image loads in square form through
 * `ResizableImage`. The network name selects both the pictogram and the username colour. Title,
 * description and a formatted username fill the text views. The images container is reset to
 * transparent on each bind and turned gray by `onResourceFailed` when there is no media or the
 * image load fails. The post is stored as the row's tag for the click listener.
 */
package com.gardenor.puresocle.views.viewholder.social;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.image.ResizableImage;
import com.gardenor.puresocle.views.viewholder.base.BaseViewHolder;
import com.gardenor.puresoclesdk.model.object.SocialNews;
import com.gardenor.puresoclesdk.model.object.config.TagTheme;

public class SocialNewsViewHolder extends BaseViewHolder {
    public static final int LAYOUT_ID = R.layout.cell_news_social;

    private ImageView imageView;
    private ImageView picto;
    private TextView textViewTitle;
    private TextView textViewDescription;
    private TextView textViewUsername;
    private ViewGroup imagesContainer;

    public SocialNewsViewHolder(View itemView) {
        super(itemView);

        imageView = itemView.findViewById(R.id.image);
        picto = itemView.findViewById(R.id.picto);
        textViewTitle = itemView.findViewById(R.id.title);
        textViewDescription = itemView.findViewById(R.id.description);
        textViewUsername = itemView.findViewById(R.id.username);
        imagesContainer = itemView.findViewById(R.id.images_container);
    }

    public void bind(SocialNews data, View.OnClickListener onClick, TagTheme horizontalEditoTheme) {
        // Reset first because a recycled row may still show the gray background from an earlier
        // item whose image failed.
        imagesContainer.setBackgroundColor(Color.TRANSPARENT);
        if (data.getMedia() != null) {
            final String url = data.getMedia().getImage();
                RequestOptions requestOptions = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .fitCenter();
                Glide.with(getContext())
                        .asBitmap()
                        .load(new ResizableImage(url, ResizableImage.SQUARE))
                        .apply(requestOptions)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                onResourceFailed();
                                // Returning false leaves Glide's own failure handling for the
                                // target in place after the gray background is set.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                // False lets Glide put the bitmap into `imageView` itself.
                                return false;
                            }
                        })
                        .into(imageView);
        } else {
            // Clearing cancels any pending load and removes the previous item's image from the
            // recycled view before the gray background is shown.
            Glide.with(getContext()).clear(imageView);
            onResourceFailed();
        }

        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .fitCenter();
        // For a network name other than the three known ones, `getPicto` returns 0, and that value
        // is what Glide is given to load.
        Glide.with(getContext())
                .asBitmap()
                .load(getPicto(data.getSocialnetwork()))
                .apply(requestOptions)
                .into(picto);

        setText(textViewTitle, data.getFullname());
        setText(textViewDescription, data.getDescription());
        // The string resource serves as a format pattern with the username as its argument, and
        // the text colour follows the network, e.g. "youtube" gives `youtubeColor`.
        setText(textViewUsername, String.format(itemView.getContext().getResources().getString(R.string.home_social_news_username), data.getUsername()), getUsernameColor(data.getSocialnetwork()));

        // The shared `onClick` receives only the `View`, so it reads the post back from this tag.
        itemView.setTag(data);
        itemView.setOnClickListener(onClick);
    }

    public void onResourceFailed() {
        imagesContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.e1gray));
    }

    /**
     * Null or empty text clears the view's current text; only non-empty values are set.
     */
    public void setText(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        } else {
            textView.setText(null);
        }
    }

    /**
     * Unlike the two-argument overload, empty text keeps whatever text the view already had, while
     * the colour is applied in every case.
     */
    public void setText(TextView textView, String text, int color) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }

        textView.setTextColor(color);
    }

    /**
     * Maps the network name to a colour resource and resolves it to a colour int; any unlisted
     * name falls back to `colorPrimary`.
     */
    private @ColorInt int getUsernameColor(String socialNetwork) {
        int color = R.color.colorPrimary;
        switch (socialNetwork) {
            case "facebook": color = R.color.facebookColor; break;
            case "youtube": color = R.color.youtubeColor; break;
            case "twitter": color = R.color.twitterColor; break;
        }
        return ContextCompat.getColor(itemView.getContext(), color);
    }

    /**
     * Maps the network name to a pictogram drawable, e.g. "twitter" gives `social_twitter_picto`;
     * any other name leaves `resId` at 0.
     */
    private @DrawableRes int getPicto(String socialNetwork) {
        int resId = 0;
        switch (socialNetwork) {
            case "facebook": resId = R.drawable.facebook_icon; break;
            case "youtube": resId = R.drawable.social_youtube_picto; break;
            case "twitter": resId = R.drawable.social_twitter_picto; break;
        }
        return resId;
    }
}
