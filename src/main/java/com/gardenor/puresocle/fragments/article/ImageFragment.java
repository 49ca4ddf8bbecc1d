/*
 * Shows one media item of an article gallery as a page. The factory stores image index, news id
 * and target in the fragment arguments through BundleManager. onCreateView asks the parent
 * fragment, which must implement ArticleGetterInterface, for the media list of that news id, then
 * shows the indexed image on black with a play icon for videos. A tap opens SlideShowActivity at
 * the same index. Without a usable parent or media, an empty FrameLayout with no click listener is
 * returned.
 */
package com.gardenor.puresocle.fragments.article;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.picture.SlideShowActivity;
import com.gardenor.puresocle.data.image.ResizableImage;
import com.gardenor.puresocle.fragments.article.interfaces.ArticleGetterInterface;
import com.gardenor.puresocle.fragments.base.BaseFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.model.object.News;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;

/**
 * Fragment to view an Image in the gallery
 */
public class ImageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Static, so one value is shared by every instance; it is read on each click and passed to
     * SlideShowActivity, and this class never writes it.
     */
    public static String previousSource = "";
    private String mTarget;

    /**
     * The int newsId is stored as the id that getMedias later reads back as a long and casts to
     * int.
     */
    public static Fragment getInstance(String target, int imageIndex, int newsId) {
        ImageFragment imageFragment = new ImageFragment();
        new BundleManager()
                .attachIndex(imageIndex)
                .attachId(newsId)
                .attachTarget(target)
                .into(imageFragment);
        return imageFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BundleManager bundleManager = new BundleManager().from(this);
        // Kept in a field because onClick needs it, and the click listener only exists once this
        // method has run.
        mTarget = bundleManager.extractTarget();
        ArrayList<Media> medias = getMedias();
        FrameLayout layout = new FrameLayout(inflater.getContext());
        if (!IterUtil.isEmpty(medias)) {
            // The stored index must lie within the media list, otherwise get throws.
            Media media = medias.get(bundleManager.extractIndex());
            ImageView image = new ImageView(inflater.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            layout.addView(image);
            layout.setBackgroundColor(Color.BLACK);
            // This background stays behind the bitmap that Glide loads into the image.
            image.setBackgroundResource(R.drawable.placeholder_light_medium);
            // Glide.with(this) ties the load to this fragment's lifecycle.
            Glide.with(this).asBitmap().load(new ResizableImage(media.getImage(), ResizableImage.SQUARE)).into(image);

            // Added after the image so the play icon draws on top; CENTER keeps the icon at its
            // own size in the middle.
            if (media.isVideo() || media.isVideoEmbed()) {
                ImageView videoPlay = new ImageView(inflater.getContext());
                videoPlay.setScaleType(ImageView.ScaleType.CENTER);
                videoPlay.setImageResource(R.drawable.bt_video_play);
                layout.addView(videoPlay);
            }
            // Clicks are only wired when there was media to show.
            layout.setOnClickListener(this);
        }
        return layout;
    }

    /**
     * Returns null when there is no parent fragment or it does not implement
     * ArticleGetterInterface.
     */
    private ArrayList<Media> getMedias() {
        long id = new BundleManager().from(this).extractId();
        if(getParentFragment() != null && getParentFragment() instanceof ArticleGetterInterface) {
            ArticleGetterInterface callback = (ArticleGetterInterface) getParentFragment();
            return callback.getMedias((int) id);
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        // Guards the getActivity calls below against a fragment that is no longer attached.
        if(isAdded()) {
            BundleManager bm = new BundleManager().from(this);
            News news = null;
            ArrayList<Media> medias = null;
            if(getParentFragment() != null && getParentFragment() instanceof ArticleGetterInterface) {
                ArticleGetterInterface callback = (ArticleGetterInterface) getParentFragment();
                news = callback.getNews();
                medias = getMedias();
            }
            // Nothing opens when IterUtil reports the media list empty.
            if(IterUtil.isEmpty(medias)) {
                return;
            }
            // The store token comes from the activity's launching intent, not from this fragment's
            // arguments.
            BundleManager intentBm = new BundleManager().from(getActivity().getIntent());
            // Opens the slideshow on the same index this page shows, labelled "Article", with the
            // news from the parent.
            SlideShowActivity.openMe(
                    getActivity(),
                    mTarget,
                    intentBm.extractStoreToken(),
                    medias,
                    bm.extractIndex(),
                    "Article",
                    news,
                    previousSource);
        }
    }
}
