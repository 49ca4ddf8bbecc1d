/*
 * Binds a story cell in the news list: it loads the story thumbnail as a circular bitmap, falls
 * back to a circular placeholder when that load fails, and shows the entity name as the title.
 * Before each image load the cell is restyled from the stored read state. Seen stories look gray
 * and faded with a different ring background, and unseen ones are reset to full color. The header
 * step of the base holder is left empty for this cell type.
 */
package com.gardenor.puresocle.views.viewholder.stories;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.image.ResizableImage;
import com.gardenor.puresocle.glide.RoundedBitmapImageViewTarget;
import com.gardenor.puresocle.views.viewholder.news.NewsViewHolder;
import com.gardenor.puresoclesdk.data.preferences.UserPreferences;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.Story;
import com.gardenor.util.collection.IterUtil;

public class StoriesNewsViewHolder extends NewsViewHolder {

    public static final int LAYOUT_ID = R.layout.cell_news_stories;

    public StoriesNewsViewHolder(View v) {
        super(v);
        this.imageFormat = ResizableImage.DIAPO;
    }

    /**
     * Unchecked cast: every NewsBase handed to this holder must be a Story, or a
     * ClassCastException is thrown.
     */
    private Story story(NewsBase news) {
        return (Story) news;
    }

    @Override
    public void loadImage(NewsBase news) {
        Story item = story(news);
        // Read styling is applied first and on every bind, because a recycled holder would
        // otherwise keep the gray filter of a previously bound seen story.
        markReadArticle(itemView, item.id);
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .circleCrop();

        // The request runs only when the first media has a non-empty image URL, and the image it
        // loads is the story thumbnail at DIAPO size. Without such a media the view is cleared, so
        // a recycled cell does not keep an old picture.
        if(!IterUtil.isEmpty(item.getMedias()) && !TextUtils.isEmpty(item.getMedias().get(0).getImage())){
            Glide.with(getContext())
                    .asBitmap()
                    .load(new ResizableImage(item.thumbnail, ResizableImage.DIAPO))
                    .apply(requestOptions)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // The placeholder load is posted to the handler instead of being
                            // started inside the failure callback, so it begins only after this
                            // callback has returned.
                            new Handler().post(() -> {
                                Glide.with(getContext())
                                        .asDrawable()
                                        .load(R.drawable.placeholder_stories)
                                        .circleCrop()
                                .into(imageView);
                            });
                            // Returning false lets Glide go on to report the failure to the target
                            // as usual.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }

                    })
                    .into(new RoundedBitmapImageViewTarget(imageView));
        }else {
            Glide.with(imageView).clear(imageView);
        }
        if (!IterUtil.isEmpty(item.getMedias()) && ! TextUtils.isEmpty(item.getMedias().get(0).getImage())) {
            // The first media image URL becomes the shared-element transition name of this image.
            ViewCompat.setTransitionName(imageView, item.getMedias().get(0).getImage());
        }
    }

    @Override
    public void updateTitle(NewsBase news) {

        // TextUtils.isEmpty also covers a null name, and the explicit empty text clears a title
        // left over from a previous bind.
        if (!TextUtils.isEmpty(story(news).entity.getName()))
            textViewTitle.setText(story(news).entity.getName());
        else
            textViewTitle.setText("");
    }

    @Override
    public void updateHeader(NewsBase news) {
        //do nothing for stories
        return;
    }

    @Override
    protected void markReadArticle(View v, long id) {
        // A story counts as read when UserPreferences holds its id.
        boolean isIdRead = UserPreferences.containsStoryId(getContext(), id);

        ImageView imageView = (ImageView)itemView.findViewById(R.id.image);

        // Seen stories are shown desaturated and faded
        if (isIdRead){
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 makes the image grayscale, and alpha 128 out of 255 shows it at about
            // half opacity. The else branch resets both values because the holder is reused for
            // unseen stories.
            matrix.setSaturation(0);
            imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
            imageView.setImageAlpha(128);
        }else {
            imageView.setColorFilter(null);
            imageView.setImageAlpha(255);
        }

        itemView.findViewById(R.id.storyCellLayout).setBackgroundResource(isIdRead? R.drawable.story_seen_circle_background : R.drawable.story_not_seen_circle_background);
    }
}
