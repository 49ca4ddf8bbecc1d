/*
 * Loads news pages from the cache's last-year feed into the inherited vertical grid, 30 items per
 * request, and supplies the header banner configuration. requestPage increments the page counter,
 * sends the request and, for each emitted feed, appends its news and stops paging once a page
 * comes back short. The native ad ids are 0, so the inherited native ad lookups return null.
 */
package com.gardenor.puresocle.fragments.listings.lastyear;

import android.os.Bundle;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.core.ads.prebid.adapters.EasyPrebidAdapter;
import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.fragments.listings.news.NewsVerticalGridRecyclerFragment;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.premium.PremiumManager;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedNewsList;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

public class LastYearVerticalGridRecyclerFragment extends NewsVerticalGridRecyclerFragment {

    public static LastYearVerticalGridRecyclerFragment getInstance() {
        return new LastYearVerticalGridRecyclerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getAdMobNativeAdId() {
        return 0;
    }

    @Override
    protected int getDfpNativeAdId() {
        return 0;
    }

    @Override
    protected EasySmartArgs getSmartArgsNative() {
        return null;
    }

    @Override
    public void requestPage(boolean forceReloadAll) {
        super.requestPage(forceReloadAll);
        // The counter is incremented before use. If mCurrentPage was 0, this requests page 1 and
        // leaves the counter at 1 for the next call.
        sendRequest(++mCurrentPage, forceReloadAll, new BaseSubscriber<FeedNewsList>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void error(Throwable e) {
                showError(e);
            }

            @Override
            public void onNext(FeedNewsList feed) {
                // Results can arrive after the fragment is detached, and isAdded() drops them in
                // that case.
                if (isAdded()) {
                    if (!IterUtil.isEmpty(feed.getNews())) {
                        onPageLoaded(feed.getNews());
                    }

                    // A page smaller than nbMax means the feed is exhausted. With 12 items, they
                    // are appended above and then paging is switched off; an empty page takes only
                    // this branch.
                    if (feed.getNews().size() < 30) {
                        setHasNextPage(false);
                        onEmptyPageLoaded();
                    }
                }
            }
        });
    }

    private void sendRequest(int page, boolean forceRefresh, BaseSubscriber baseSubscriber) {
        final PureSocleApiRequestParams requestParams = new PureSocleApiRequestParams();
        requestParams.page = page;
        // This must stay equal to the 30 used as the last-page threshold in onNext.
        requestParams.nbMax = 30;
        requestParams.forceRefresh = forceRefresh;
        ObservableCache.get()
                .getLastYear(requestParams)
                .subscribe(baseSubscriber);
    }

    @Override
    public EasyDfpBannerArgs getDfpBannerArgs() {
        // Premium users get no header banner.
        if (PremiumManager.isPremium(getContext())) {
            return null;
        }
        // Builds an Ad Manager banner on the shared unit with Prebid and Criteo, then targets it
        // at the header position and the app version.
        EasyDfpBannerArgs easyDfpBannerArgs = new EasyDfpBannerArgs(requireContext(), getString(R.string.dfp_ad_unit_tag), new AdManagerAdRequest.Builder())
                .prebidAdapter(new EasyPrebidAdapter(getString(R.string.prebid_request_id_tag_banner)))
                .withCriteo();
        easyDfpBannerArgs.addCustomTargeting(getString(R.string.dfp_key_target_position), getString(R.string.dfp_value_target_header));
        AdHelper.addAppVersionTarget(easyDfpBannerArgs);
        return easyDfpBannerArgs;
    }
}
