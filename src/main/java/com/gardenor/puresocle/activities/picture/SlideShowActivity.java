package com.gardenor.puresocle.activities.picture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.webview.VideoWebViewActivity;
import com.gardenor.puresocle.data.image.ResizableImage;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.model.object.News;
import com.gardenor.puresocle.views.mediation.MediationInterSlideshow;
import com.gardenor.slideshow.fragments.PagedFragment;
import com.gardenor.slideshow.fragments.SlideshowFragment;
import com.gardenor.slideshow.interfaces.InterstitialAdListener;
import com.gardenor.slideshow.models.SlideshowEvent;

import java.util.ArrayList;

/**
 * Full-screen photo slideshow: swipes through the medias handed over, starting at the given
 * position, with the "n / total" counter and each photo's legend. A video media
 * opens its player page on tap.
 */
public class SlideShowActivity extends AppCompatActivity {

    /**
     * An extra key separate from BundleManager's keys; it holds previousSource, which is read back
     * for the screen tag.
     */
    private static final String EXTRA_PHOTO_FROM = "slideshow_photo_from";

    /**
     * Drawn in the top end corner; onItemShown sets its text.
     */
    private TextView mCounter;

    public static void openMe(Activity activity, String target, ArrayList<Media> medias, int position, String source, String photoFrom) {
        // The short form passes no store token and no article.
        openMe(activity, target, null, medias, position, source, null, photoFrom);
    }

    /**
     * @param storeToken     token of the article list the slideshow comes from, or null
     * @param news           the article the medias belong to, or null
     * @param previousSource where the slideshow is opened from, for tagging
     */
    public static void openMe(Activity activity, String target, String storeToken, ArrayList<Media> medias, int position,
                              String source, News news, String previousSource) {
        // A null or empty list opens nothing, so the screen never starts with no pages.
        if (medias == null || medias.isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, SlideShowActivity.class);
        BundleManager bm = new BundleManager()
                .attachTarget(target)
                .attachParcelableList(medias)
                .attachIndex(position)
                .attachSource(source);
        // The store token and the article are attached only when given.
        if (storeToken != null) {
            bm.attachStoreToken(storeToken);
        }
        if (news != null) {
            bm.attachNews(news);
        }
        bm.into(intent);
        // Stored outside BundleManager; onCreate reads it back under EXTRA_PHOTO_FROM.
        intent.putExtra(EXTRA_PHOTO_FROM, previousSource);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        // The counter is added after the full-size container, so it is drawn above the pages.
        root.setBackgroundColor(Color.BLACK);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.slideshow_container);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mCounter = new TextView(this);
        mCounter.setTextColor(Color.WHITE);
        // The 16 dp padding in pixels: at density 3.0 that is 48 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        mCounter.setPadding(padding, padding, padding, padding);
        root.addView(mCounter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        // Only a first creation adds the fragment and tags the screen. After a recreation the
        // fragment manager brings the fragment back and the screen is not tagged again.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.slideshow_container, new PhotoSlideshowFragment())
                    .commit();
            // Tagged with where the slideshow was opened from, else with its source.
            String from = getIntent().getStringExtra(EXTRA_PHOTO_FROM);
            // For example, an empty photoFrom with source "Home" gives the screen name
            // "Slideshow_Home".
            TagManager.ga().screen("Slideshow_" + (TextUtils.isEmpty(from) ? new BundleManager().from(this).extractSource() : from)).tag();
        }
    }

    ArrayList<Media> getMedias() {
        // The list is read from the intent again on each call; null becomes an empty list, so
        // callers can use size() and get() directly.
        ArrayList<Media> medias = new BundleManager().from(this).extractParcelableList();
        return medias != null ? medias : new ArrayList<Media>();
    }

    void onItemShown(int position) {
        if (mCounter != null) {
            // The position counts from zero and the text from one: position 2 of 10 medias shows
            // "3 / 10".
            mCounter.setText((position + 1) + " / " + getMedias().size());
        }
    }

    /**
     * The slideshow pager over the screen's medias.
     */
    public static class PhotoSlideshowFragment extends SlideshowFragment {

        private ArrayList<Media> medias() {
            // Casts the host, so this fragment works only inside SlideShowActivity.
            return ((SlideShowActivity) requireActivity()).getMedias();
        }

        @Override
        protected int getInitialPosition() {
            // A negative start index is raised to 0, for example -1 becomes 0.
            return Math.max(0, new BundleManager().from(requireActivity()).extractIndex());
        }

        @Override
        public int getItemCount() {
            // The photo count comes from the list in the intent.
            return medias().size();
        }

        @Override
        public PagedFragment getItem(int position) {
            // The page gets only its index and looks up its media when its view is created.
            return PhotoPageFragment.getInstance(position);
        }

        @Override
        public int getAdInsertionInitialOffset() {
            // Where the first ad page goes, taken from an integer resource.
            return getResources().getInteger(R.integer.slideshow_ad_initial_offset);
        }

        @Override
        public int getAdInsertionFrequency() {
            // How often ad pages repeat after the first, from an integer resource.
            return getResources().getInteger(R.integer.slideshow_ad_frequency);
        }

        /**
         * The ad pages between the photos: a mediated native ad, which reports to the page.
         */
        @Override
        public View createInterstitialView(@NonNull ViewGroup container, int adNumber, @Nullable String target, @NonNull InterstitialAdListener listener) {
            MediationInterSlideshow ad = new MediationInterSlideshow(container.getContext());
            ad.setInterstitialAdListener(listener);
            // The second argument is true only for the first ad page, adNumber 0.
            ad.loadAds(target, adNumber == 0);
            return ad;
        }

        @Override
        public void onEvent(SlideshowEvent event) {
            // Only PAGE_SELECTED updates the counter and sends a Swipe event; other events are
            // ignored.
            if (event.getType() == SlideshowEvent.PAGE_SELECTED && getActivity() instanceof SlideShowActivity) {
                ((SlideShowActivity) getActivity()).onItemShown(getCurrentItemPosition());
                TagManager.ga().event(Category.UX, "Swipe").label("Slideshow").tag();
            }
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            // Once the pager view exists, the counter is set for the page shown at start.
            super.onViewCreated(view, savedInstanceState);
            ((SlideShowActivity) requireActivity()).onItemShown(getCurrentItemPosition());
        }
    }

    /**
     * One photo of the slideshow, with its legend; a video shows its play button.
     */
    public static class PhotoPageFragment extends PagedFragment {

        /**
         * The argument key holding the page's index in the media list.
         */
        private static final String ARG_MEDIA_INDEX = "photo_media_index";

        static PhotoPageFragment getInstance(int mediaIndex) {
            PhotoPageFragment fragment = new PhotoPageFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_MEDIA_INDEX, mediaIndex);
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            FrameLayout layout = new FrameLayout(inflater.getContext());
            ArrayList<Media> medias = ((SlideShowActivity) requireActivity()).getMedias();
            // With no arguments the page shows the first media.
            int index = getArguments() != null ? getArguments().getInt(ARG_MEDIA_INDEX) : 0;
            // An index outside the list, such as 5 with 3 medias, gives an empty frame instead of
            // an exception.
            if (index < 0 || index >= medias.size()) {
                return layout;
            }
            final Media media = medias.get(index);
            ImageView image = new ImageView(inflater.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            layout.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // FIT_CENTER keeps the whole photo visible; the image is requested at the DIAPO size
            // through ResizableImage.
            Glide.with(this).load(new ResizableImage(media.getImage(), ResizableImage.DIAPO)).into(image);

            // A video or embedded video gets a centred play icon. A tap opens the player only when
            // the media has a URL; otherwise the icon does nothing.
            if (media.isVideo() || media.isVideoEmbed()) {
                ImageView play = new ImageView(inflater.getContext());
                play.setImageResource(R.drawable.bt_video_play);
                layout.addView(play, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                if (!TextUtils.isEmpty(media.getUrl())) {
                    layout.setOnClickListener(v -> VideoWebViewActivity.openMe(v.getContext(), android.net.Uri.parse(media.getUrl())));
                }
            }

            String legend = media.getLegend();
            if (!TextUtils.isEmpty(media.getCopyright())) {
                legend = (TextUtils.isEmpty(legend) ? "" : legend + "\n") + "© " + media.getCopyright();
            }
            if (!TextUtils.isEmpty(legend)) {
                TextView legendView = new TextView(inflater.getContext());
                legendView.setText(legend);
                legendView.setTextColor(Color.WHITE);
                // Black at alpha 0x99 out of 0xFF, so the photo shows through behind the text.
                legendView.setBackgroundColor(0x99000000);
                // The 12 dp padding in pixels: at density 2.0 that is 24 px.
                int padding = (int) (12 * getResources().getDisplayMetrics().density);
                legendView.setPadding(padding, padding, padding, padding);
                layout.addView(legendView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }
            return layout;
        }
    }
}
