/*
 * openMe packs the medias, source, article and optional list token into the intent, and onCreate
 * reads them back. onCreate keeps only the Media entries and finds the next article in the stored
 * list. It creates one Dailymotion player fragment that the video cells share. Adapter positions
 * mix the medias with an ad cell at AD_POSITION, which is dropped if no ad comes, and a trailing
 * next-diaporama cell. Video cells call setVideoToLoad, and the video plays either at once or when
 * onPlayerReady fires.
 */
package com.gardenor.puresocle.activities.diaporama;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.analytics.TagManager;
import com.gardenor.core.ads.easy.nativead.EasyNativeAdListener;
import com.gardenor.core.ads.mediation.adapters.EasyMediationNativeAdAdapter;
import com.gardenor.core.ads.mediation.models.EasyMediationArgs;
import com.gardenor.core.player.PlayerEventsListener;
import com.gardenor.core.player.PlayerFragment;
import com.gardenor.core.player.dailymotion.DailymotionPlayerFragment;
import com.gardenor.core.player.model.Video;
import com.gardenor.core.player.view.PlayerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.store.ParcelableDataStore;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.viewholder.diaporama.AdDiaporamaHolder;
import com.gardenor.puresocle.views.viewholder.diaporama.FirstVideoDiaporamaViewHolder;
import com.gardenor.puresocle.views.viewholder.diaporama.NextDiaporamaViewHolder;
import com.gardenor.puresocle.views.viewholder.diaporama.OtherVideoDiaporamaViewHolder;
import com.gardenor.puresocle.views.viewholder.diaporama.VerticalDiaporamaViewHolder;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.model.object.News;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.google.android.gms.ads.nativead.NativeAd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Vertical diaporama of an article: its medias one under the other (pinch-zoomable photos, embedded
 * videos, Dailymotion videos played inline by one shared player), then the next diaporama of the
 * article list when there is one.
 */
public class VerticalDiaporamaActivity extends AppCompatActivity implements PlayerEventsListener {

    /**
     * Image cells also cover videos without a Dailymotion id; only the first inline video gets the
     * picture-in-picture and dedicated containers.
     */
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_FIRST_VIDEO = 1;
    private static final int TYPE_OTHER_VIDEO = 2;
    private static final int TYPE_NEXT = 3;
    private static final int TYPE_AD = 4;
    /**
     * The ad cell comes after the first two medias (AdDiaporamaHolder enlarges it there).
     */
    private static final int AD_POSITION = 2;

    /**
     * Display order of the medias; entries of the intent list that are not Media are left out.
     */
    private final ArrayList<Media> mMedias = new ArrayList<>();
    private PlayerFragment mPlayerFragment;
    private PlayerContainerView mPipView;
    private PlayerContainerView mDedicatedView;
    private boolean mPlayerReady;
    /**
     * Remembered so that a video requested before the player is ready still plays once
     * onPlayerReady arrives.
     */
    private Media mVideoToLoad;
    private News mNextNews;
    private String mToken;
    /**
     * Drives both getItemCount and mediaIndex, so it must change only together with an adapter
     * notification.
     */
    private boolean mHasAdCell;
    /**
     * The loaded native ad or banner view, null while loading.
     */
    private Object mAd;

    /**
     * @param medias the medias of the diaporama
     * @param news   the article they come from
     * @param token  store token of the article list, to offer the next diaporama
     */
    public static void openMe(Context context, ArrayList<Parcelable> medias, String source, News news, String token) {
        Intent intent = new Intent(context, VerticalDiaporamaActivity.class);
        BundleManager bm = new BundleManager().attachParcelableList(medias).attachSource(source).attachNews(news);
        // Without a token no list can be searched, so no next-diaporama cell will appear.
        if (token != null) {
            bm.attachStoreToken(token);
        }
        bm.into(intent);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vertical_diaporama);
        BundleManager bm = new BundleManager().from(this);
        List<? extends Parcelable> medias = bm.extractParcelableList();
        if (medias != null) {
            for (Parcelable p : medias) {
                if (p instanceof Media) {
                    mMedias.add((Media) p);
                }
            }
        }
        mToken = bm.extractStoreToken();
        Parcelable news = bm.extractNews();
        // The next article is looked up only when the extracted article is a NewsBase.
        mNextNews = findNextNews(news instanceof NewsBase ? (NewsBase) news : null);

        mPipView = findViewById(R.id.diaporama_pip_view);
        mDedicatedView = findViewById(R.id.diaporama_dedicated_view);
        mPlayerFragment = new DailymotionPlayerFragment();

        RecyclerView recycler = findViewById(R.id.diaporama_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        Adapter adapter = new Adapter();
        recycler.setAdapter(adapter);
        // The ad cell needs at least three medias; with exactly 2 medias, 2 > 2 is false, so there
        // is no ad cell.
        mHasAdCell = mMedias.size() > AD_POSITION;
        if (mHasAdCell) {
            new EasyMediationNativeAdAdapter(this).loadNativeAd(new EasyMediationArgs(AdHelper.getDfpNativeAdArgs(
                    getString(R.string.dfp_ad_unit_diaporama_native), 3, this)), new EasyNativeAdListener<Object>() {
                @Override
                public void onNativeAdLoaded(Object ad) {
                    mAd = ad;
                    // Rebinds the placeholder at AD_POSITION, which now finds mAd set.
                    adapter.notifyItemChanged(AD_POSITION);
                }

                @Override
                public void onBannerAdLoaded(@NonNull View bannerAd) {
                    // A banner is stored the same way; onBindViewHolder tells the two apart by
                    // type.
                    onNativeAdLoaded(bannerAd);
                }

                @Override
                public void onNativeAdFailed(@NonNull String adType, Exception e) {
                }

                @Override
                public void onNoNativeToLoad() {
                    // no ad: its cell is taken out
                    mHasAdCell = false;
                    // The flag is cleared before the notification, so the adapter's count and
                    // mediaIndex already leave the cell out when it asks again.
                    adapter.notifyItemRemoved(AD_POSITION);
                }
            });
        }

        if (savedInstanceState == null) {
            // Tagged only on first creation, not again when the activity is recreated.
            TagManager.ga().screen("Vertical_Diaporama_" + bm.extractSource()).tag();
        }
    }

    @Override
    protected void onDestroy() {
        // Only a NativeAd is destroyed here; mAd is cleared in every case.
        if (mAd instanceof NativeAd) {
            ((NativeAd) mAd).destroy();
        }
        mAd = null;
        super.onDestroy();
    }

    /**
     * The article after this one in the stored list, when it is a full article with a diaporama.
     */
    private News findNextNews(NewsBase current) {
        if (current == null || TextUtils.isEmpty(mToken)) {
            return null;
        }
        List<Parcelable> list = ParcelableDataStore.getInstance().getData(mToken);
        if (list == null) {
            return null;
        }
        // Stops at size-1 so that i+1 always exists: for [A, B, C] with current B, i=1 gives C,
        // and a current C is never matched, so there is no next.
        for (int i = 0; i < list.size() - 1; i++) {
            if (list.get(i) instanceof NewsBase && ((NewsBase) list.get(i)).getId() == current.getId()) {
                Parcelable next = list.get(i + 1);
                // The following article must be a News whose first body item has medias; otherwise
                // the search ends with null instead of looking further.
                if (next instanceof News && ((News) next).getBody() != null && !((News) next).getBody().isEmpty()
                        && ((News) next).getBody().get(0).getMedias() != null && !((News) next).getBody().get(0).getMedias().isEmpty()) {
                    return (News) next;
                }
                return null;
            }
        }
        return null;
    }

    public boolean isPlayerReady() {
        return mPlayerReady;
    }

    /**
     * The video to play once the player is ready.
     */
    public void setVideoToLoad(Media media) {
        // Kept even when played at once, so a later onPlayerReady plays it again.
        mVideoToLoad = media;
        if (mPlayerReady) {
            playVideo(media);
        }
    }

    /**
     * Plays this Dailymotion video in the shared player.
     */
    public void playVideo(Media media) {
        // Medias without a Dailymotion id cannot be played by the shared player and are ignored.
        if (media == null || TextUtils.isEmpty(media.getDailyMotionId())) {
            return;
        }
        mPlayerFragment.play(media.getDailyMotionId(), media.getLegend(), 0L, false);
    }

    private boolean isInlineVideo(Media media) {
        return media.isVideo() && !TextUtils.isEmpty(media.getDailyMotionId());
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Index in mMedias of the media shown at this position.
         */
        private int mediaIndex(int position) {
            // With the ad cell, positions after it shift back by one: position 3 shows media 2.
            // Position 2 itself is the ad and is handled before this mapping.
            return mHasAdCell && position > AD_POSITION ? position - 1 : position;
        }

        @Override
        public int getItemCount() {
            // For example 3 medias with an ad cell and a next article give 5 items.
            return mMedias.size() + (mHasAdCell ? 1 : 0) + (mNextNews != null ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (mHasAdCell && position == AD_POSITION) {
                return TYPE_AD;
            }
            // Only reached past the last media, which exists only when mNextNews is set, given the
            // item count.
            if (mediaIndex(position) >= mMedias.size()) {
                return TYPE_NEXT;
            }
            Media media = mMedias.get(mediaIndex(position));
            if (isInlineVideo(media)) {
                // The first inline video sets up the shared player.
                for (int i = 0; i < mediaIndex(position); i++) {
                    if (isInlineVideo(mMedias.get(i))) {
                        return TYPE_OTHER_VIDEO;
                    }
                }
                return TYPE_FIRST_VIDEO;
            }
            return TYPE_IMAGE;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The holders reach the activity through a weak reference, so a holder does not keep
            // the activity reachable by itself.
            WeakReference<VerticalDiaporamaActivity> ref = new WeakReference<>(VerticalDiaporamaActivity.this);
            if (viewType == TYPE_NEXT) {
                View view = NextDiaporamaViewHolder.Companion.inflate(parent.getContext(), NextDiaporamaViewHolder.LAYOUT_ID);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new NextDiaporamaViewHolder(view);
            }
            if (viewType == TYPE_AD) {
                return new AdDiaporamaHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_native_diaporama, parent, false));
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_vertical_diaporama, parent, false);
            switch (viewType) {
                case TYPE_FIRST_VIDEO:
                    return new FirstVideoDiaporamaViewHolder(ref, view, mPlayerFragment, mPipView, mDedicatedView);
                case TYPE_OTHER_VIDEO:
                    return new OtherVideoDiaporamaViewHolder(ref, view, mPlayerFragment);
                default:
                    // the shared player is added to its cell by the container's id: only video cells keep it
                    view.findViewById(R.id.playerView).setId(View.NO_ID);
                    return new VerticalDiaporamaViewHolder(ref, view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof NextDiaporamaViewHolder) {
                ((NextDiaporamaViewHolder) holder).bind(mNextNews, mToken);
            } else if (holder instanceof AdDiaporamaHolder) {
                // Until an ad arrives, mAd is null and the cell is bound with bind() alone.
                if (mAd instanceof NativeAd) {
                    ((AdDiaporamaHolder) holder).bindNative((NativeAd) mAd);
                } else if (mAd instanceof View) {
                    ((AdDiaporamaHolder) holder).bindBanner((View) mAd);
                } else {
                    ((AdDiaporamaHolder) holder).bind();
                }
            } else if (holder instanceof FirstVideoDiaporamaViewHolder) {
                ((FirstVideoDiaporamaViewHolder) holder).bind(mMedias.get(mediaIndex(position)));
            } else if (holder instanceof OtherVideoDiaporamaViewHolder) {
                ((OtherVideoDiaporamaViewHolder) holder).bind(mMedias.get(mediaIndex(position)));
            } else if (holder instanceof VerticalDiaporamaViewHolder) {
                ((VerticalDiaporamaViewHolder) holder).bind(mMedias.get(mediaIndex(position)));
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Player events
    // ---------------------------------------------------------------------------------------------

    @Override
    public void onPlayerReady() {
        // Plays the video requested before readiness, if any.
        mPlayerReady = true;
        if (mVideoToLoad != null) {
            playVideo(mVideoToLoad);
        }
    }

    /**
     * The remaining player events need no handling on this screen.
     */
    @Override
    public void onVideoPlay() {
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onVideoNext(@NonNull Video video) {
    }

    @Override
    public void onVideoProgress(double position, double duration) {
    }

    @Override
    public void onPreRollStart() {
    }

    @Override
    public void onPreRollPause() {
    }

    @Override
    public void onPreRollComplete() {
    }

    @Override
    public void onPreRollSkip() {
    }

    @Override
    public void onPostRollStart(int postRollIndex) {
    }

    @Override
    public void onPostRollPause(int postRollIndex) {
    }

    @Override
    public void onPostRollComplete(int postRollIndex) {
    }

    @Override
    public void onPostRollPreviewShow(int postRollIndex) {
    }

    @Override
    public void onPostRollClick(int postRollIndex) {
    }

    @Override
    public void onPostRollClose(int postRollIndex) {
    }

    @Override
    public void onFullscreenChanged(boolean fullscreen) {
    }

    @Override
    public void onMuteChanged(boolean muted) {
    }

    @Override
    public void onPlayerModeChanged(@NonNull String mode) {
    }
}
