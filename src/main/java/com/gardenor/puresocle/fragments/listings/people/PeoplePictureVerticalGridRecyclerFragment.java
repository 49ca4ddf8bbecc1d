package com.gardenor.puresocle.fragments.listings.people;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.core.ads.prebid.adapters.EasyPrebidAdapter;
import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.picture.SlideShowActivity;
import com.gardenor.puresocle.fragments.listings.picture.PictureVerticalGridRecyclerFragment;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.models.tagging.GA.GAScreen;
import com.gardenor.puresocle.premium.PremiumManager;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedPictureList;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;

/**
 * Pages through the pictures of one entity into a vertical grid, 30 per request, and builds a
 * header banner for users who are not premium. getInstance stores the id and entity type, and
 * onCreate reads them back. Each requestPage advances mCurrentPage and fetches through
 * ObservableCache.getPeoplePictures, appending each page and ending paging when a page holds fewer
 * than 30. The Adapter keeps the parent's binding and adds a click that opens SlideShowActivity at
 * the tapped position with a copy of the loaded pictures.
 */
public class PeoplePictureVerticalGridRecyclerFragment extends PictureVerticalGridRecyclerFragment {

    private long mPeopleId;
    private String mEntityType;

    public static PeoplePictureVerticalGridRecyclerFragment getInstance(long peopleId, String entityType) {
        PeoplePictureVerticalGridRecyclerFragment instance = new PeoplePictureVerticalGridRecyclerFragment();
        new BundleManager()
                .attachId(peopleId)
                .attachEntityType(entityType)
                .into(instance);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPeopleId = new BundleManager().from(this).extractId();
        mEntityType = new BundleManager().from(this).extractEntityType();
    }

    @Override
    public void requestPage(final boolean isBackgroundRequest) {
        super.requestPage(isBackgroundRequest);
        // Incremented before sending, so each call requests the page after the previous one.
        mCurrentPage++;
        sendRequest(mCurrentPage, isBackgroundRequest, new BaseSubscriber<FeedPictureList>() {

            @Override
            public void error(Throwable e) {
                showError(e);
            }

            @Override
            public void onNext(FeedPictureList o) {
                // Results after detach are dropped. A page of 30 pictures keeps paging open;
                // fewer, including none, stop it.
                if (isAdded()) {
                    if (!IterUtil.isEmpty(o.getMedias())) {
                        onPageLoaded(o.getMedias());
                    }
                    if (o.getMedias().size() < 30) {
                        setHasNextPage(false);
                        onEmptyPageLoaded();
                    }
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * nbMax and the threshold of 30 in onNext must stay equal; background requests set
     * forceRefresh.
     */
    private void sendRequest(int page, boolean isBackgroundRequest, BaseSubscriber subscriber) {
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.page = page;
        params.nbMax = 30;
        params.id = mPeopleId;
        params.entityType = mEntityType;
        params.forceRefresh = isBackgroundRequest;
        ObservableCache.get().getPeoplePictures(params).subscribe(subscriber);
    }

    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView<Media> recyclerContainerView) {
        return new Adapter(recyclerContainerView);
    }

    @Override
    public EasyDfpBannerArgs getDfpBannerArgs() {
        // Premium users get null instead of banner arguments, and nothing below is built for them.
        if (PremiumManager.isPremium(getContext())) {
            return null;
        }
        // The banner uses the stars ad unit with a Prebid adapter and Criteo enabled. Targeting is
        // then added for the header position, the entity id as a string and the app version.
        EasyDfpBannerArgs dfpBannerArgs = new EasyDfpBannerArgs(requireContext(), getString(R.string.dfp_ad_unit_stars), new AdManagerAdRequest.Builder())
                .prebidAdapter(new EasyPrebidAdapter(getString(R.string.prebid_request_id_stars_banner)))
                .withCriteo();
        dfpBannerArgs.addCustomTargeting(getString(R.string.dfp_key_target_position), getString(R.string.dfp_value_target_header));
        dfpBannerArgs.addCustomTargeting(getString(R.string.dfp_key_target_entity_id), String.valueOf(mPeopleId));
        AdHelper.addAppVersionTarget(dfpBannerArgs);
        return dfpBannerArgs;
    }

    protected class Adapter extends PictureVerticalGridRecyclerFragment.Adapter {

        public Adapter(EasyRecyclerContainerView<Media> recyclerContainerView) {
            super(recyclerContainerView);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, DataContainer data, int type, final int position) {
            // The parent binds the picture first; this override only adds the click, and
            // setOnClickListener replaces any listener the parent put on itemView.
            super.onBindData(holder, data, type, position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The empty check keeps a tap from opening a slideshow with no pictures;
                    // otherwise the data is copied into a new ArrayList and opened at the captured
                    // bind position.
                    if (!IterUtil.isEmpty(PeoplePictureVerticalGridRecyclerFragment.this.getData())) {
                        SlideShowActivity.openMe((Activity) v.getContext(), String.valueOf(mPeopleId), new ArrayList<Media>(PeoplePictureVerticalGridRecyclerFragment.this.getData()), position, "People", GAScreen.PHOTO_FROM_ENUM.Celebrity.name());
                    }
                }
            });
        }
    }
}
