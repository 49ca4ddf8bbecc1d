/*
 * Loads the unfiltered video feed page by page into the vertical video grid and shows a header
 * banner. requestPage moves the shared page counter forward and passes a subscriber to
 * sendRequest. The subscriber hands non-empty pages to the grid and marks the end of the list once
 * a page comes back short. Subclasses can override sendRequest to change the endpoint while
 * keeping this paging logic.
 */
package com.gardenor.puresocle.fragments.listings.video;

import android.view.View;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.core.ads.prebid.adapters.EasyPrebidAdapter;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.premium.PremiumManager;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedMediaList;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

public class SimpleVideoVerticalGridRecyclerFragment extends VideoVerticalGridRecyclerFragment {

    public static SimpleVideoVerticalGridRecyclerFragment getInstance(String source) {
        SimpleVideoVerticalGridRecyclerFragment fragment = new SimpleVideoVerticalGridRecyclerFragment();
        new BundleManager().attachSource(source).into(fragment);
        return fragment;
    }

    @Override
    public void requestPage(boolean forceReloadAll) {
        super.requestPage(forceReloadAll);

        // The pre-increment means the counter already holds the page being asked for; with
        // mCurrentPage at 0, page 1 is requested and the counter becomes 1.
        sendRequest(++mCurrentPage, forceReloadAll, new BaseSubscriber<FeedMediaList>() {
            @Override
            public void error(Throwable e) {
                showError(e);
            }

            @Override
            public void onNext(FeedMediaList data) {
                // Results that arrive after the fragment has been detached are dropped, so no UI
                // is touched without an activity.
                if (isAdded()) {
                    if (!IterUtil.isEmpty(data.getMedias())) {
                        onPageLoaded(data.getMedias());
                    }

                    // 30 matches nbMax in sendRequest, so a short page means the feed is
                    // exhausted. For example, 12 items are shown and paging stops, while 0 items
                    // only stop paging. Exactly 30 keeps paging on, so the next request may return
                    // an empty page. Changing one of the two 30s without the other breaks this
                    // end-of-list check.
                    if (data.getMedias().size() < 30) {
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
     * Asks the cached video endpoint for 30 items per page; forceRefresh carries the caller's
     * reload flag.
     */
    protected void sendRequest(int page, boolean forceReloadAll, BaseSubscriber subscriber) {
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.page = page;
        params.nbMax = 30;
        params.forceRefresh = forceReloadAll;

        ObservableCache.get().getVideos(params)
                .subscribe(subscriber);
    }

    //region ---------- ADS
    @Override
    public EasyDfpBannerArgs getDfpBannerArgs() {
        // Premium users get null, so no banner arguments are built.
        if (PremiumManager.isPremium(getContext())) {
            return null;
        }

        // Uses the tag ad unit and the tag banner prebid id rather than the social ones, with
        // header position targeting.
        EasyDfpBannerArgs args = new EasyDfpBannerArgs(requireContext(),
                getString(R.string.dfp_ad_unit_tag),
                new AdManagerAdRequest.Builder())
                .prebidAdapter(new EasyPrebidAdapter(getString(R.string.prebid_request_id_tag_banner)))
                .withCriteo();

        args.addCustomTargeting(
                getString(R.string.dfp_key_target_position),
                getString(R.string.dfp_value_target_header)
        );

        return args;
    }

    @Override
    public void onBannerClicked(View bannerView) {
        // The parent's click handling runs first, then a CRM "Clic_Pub" event is logged with
        // custom dimension 53 set to "Videos".
        super.onBannerClicked(bannerView);
        TagManager.ga().event(Category.CRM, "Clic_Pub")
                .customDimens(53, "Videos")
                .label("Clic_Pub")
                .tag();
    }
    //endregion
}
