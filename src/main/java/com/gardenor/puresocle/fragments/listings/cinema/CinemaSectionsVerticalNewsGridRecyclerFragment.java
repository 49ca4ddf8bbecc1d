/*
 * Builds a cinema news listing whose articles come from a fixed edito id, fetched 30 per page
 * through ObservableCache, with one extra recycler section placed among them. Each loaded page
 * rebuilds that section in getSections, hands it to onPageLoaded with the news copy, then
 * moveRecyclerIfNeeded shifts it so it sits at adapter position 6. The same check runs again
 * whenever a native ad insert arrives or none will be added, since ads change adapter indexes.
 * Banner and native ad settings are built here, all targeted by the edito id, and are skipped for
 * premium users.
 */
package com.gardenor.puresocle.fragments.listings.cinema;

import android.os.Bundle;
import android.view.ViewGroup;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.gardenor.analytics.TagManager;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.core.ads.prebid.adapters.EasyPrebidAdapter;
import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.core.recycler.delegates.EasyRecyclerContainerDefaultImpl;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.sections.builder.PureSectionRecyclerBuilder;
import com.gardenor.puresocle.data.sections.models.PureSection;
import com.gardenor.puresocle.fragments.listings.news.NewsVerticalGridRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.section.SectionsVerticalNewsGridRecyclerFragment;
import com.gardenor.puresocle.premium.PremiumManager;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedHome;
import com.gardenor.puresoclesdk.model.container.FeedNewsList;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CinemaSectionsVerticalNewsGridRecyclerFragment extends SectionsVerticalNewsGridRecyclerFragment {

    /**
     * Target adapter position of the recycler section, also passed to the section builder as its
     * position.
     */
    public static final int        POSITION_SECTION_ALLOCINE_CINEMA = 6;
    /**
     * String resource ids of banner targeting values; only phones use them, tablets get no native
     * banner positions.
     */
    private static final int[] NATIVE_BANNER_POSITIONS = {
            R.string.dfp_value_target_banner,
            R.string.dfp_value_target_rectangle
    };

    /**
     * Latest section built by getSections; moveRecyclerIfNeeded finds it with indexOf, so it must
     * be the instance handed to onPageLoaded on the last page.
     */
    private PureSection mRecycler;
    /**
     * Set once in onCreate and shared by the request, the DFP targeting and the Smart target.
     */
    private long        mEditoId;

    public static CinemaSectionsVerticalNewsGridRecyclerFragment getInstance() {
        return new CinemaSectionsVerticalNewsGridRecyclerFragment();
    }

    /**
     * The feedHome argument is not read; each call builds a new one-item list and replaces
     * mRecycler.
     */
    @Override
    public ArrayList<PureSection> getSections(FeedHome<NewsBase>
                                                      feedHome) {
        ArrayList<PureSection> sections = new ArrayList<>();

        List<PureSection> recycler_list = PureSectionRecyclerBuilder.withType(R.id
                .sections_allocine)
                .title(getString(R.string.currently_in_theaters))
                .position(POSITION_SECTION_ALLOCINE_CINEMA)
                .build();
        // Only the first built section is tracked for repositioning.
        mRecycler = recycler_list.get(0);

        sections.addAll(recycler_list);
        return sections;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the id is already in place for anything the parent
        // runs during creation.
        mEditoId = 90;
        super.onCreate(savedInstanceState);

        TagManager.ga()
                .screen("Cinema")
                .tag();
        BatchUtil.INSTANCE.tagScreen("Cinema");
    }

    @Override
    public void requestPage(boolean forceReloadAll) {
        super.requestPage(forceReloadAll);

        // The counter advances before the request is sent; showError steps it back when this page
        // fails, so the next call asks for it again.
        int pageToLoad = ++mCurrentPage;
        sendRequest(pageToLoad, forceReloadAll, new BaseSubscriber<FeedNewsList>() {
            @Override
            public void error(Throwable e) {
                showError(e);
            }

            @Override
            public void onNext(FeedNewsList v) {
                if (!isAdded()) {
                    return;
                }

                if (!IterUtil.isEmpty(v.getNews())) {
                    // The news list is copied into a new ArrayList, and the section is
                    // repositioned right after the page lands.
                    onPageLoaded(getSections(null), new ArrayList<>(v.getNews()));
                    moveRecyclerIfNeeded();
                }

                // A page shorter than the 30 requested ends paging, e.g. 12 items are shown and
                // then no next page is asked for. An empty page skips onPageLoaded but still ends
                // paging. Exactly 30 keeps paging open.
                if (v.getNews()
                        .size() < 30) {
                    setHasNextPage(false);
                    onEmptyPageLoaded();
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }


    /**
     * Fills the request with the edito id, the page number and a page size of 30; forceReloadAll
     * is passed through as forceRefresh to the cache.
     */
    private void sendRequest(int pageToLoad, boolean forceReloadAll, BaseSubscriber subscriber) {
        PureSocleApiRequestParams paramsApi = new PureSocleApiRequestParams();
        paramsApi.id = mEditoId;
        paramsApi.page = pageToLoad;
        paramsApi.nbMax = 30;
        paramsApi.forceRefresh = forceReloadAll;

        ObservableCache.get().getEdito(paramsApi)
                .subscribe(subscriber);
    }

    @Override
    public EasyDfpBannerArgs getDfpBannerArgs() {
        // Premium users get no banner: null is returned before any ad object is built.
        if (PremiumManager.isPremium(getContext())) {
            return null;
        }
        EasyDfpBannerArgs bannerArg = new EasyDfpBannerArgs(requireContext(), getString(R.string
                .dfp_ad_unit_tag), new AdManagerAdRequest.Builder()).prebidAdapter(new EasyPrebidAdapter(getString(R.string
                .prebid_request_id_tag_banner))).withCriteo();
        bannerArg.addCustomTargeting(getString(R.string
                .dfp_key_target_position), getString(R.string
                .dfp_value_target_header));
        // The tag id targeting carries the same edito id as getDFPTargeting and the Smart target.
        bannerArg.addCustomTargeting(getString(R.string
                .dfp_key_target_tag_id), String.valueOf(mEditoId));
        return bannerArg;
    }

    @Override
    protected Map<String, Object> getDFPTargeting() {
        return Collections.<String, Object>singletonMap(
                getString(R.string.dfp_key_target_tag_id),
                Long.toString(mEditoId)
        );
    }

    @Override
    protected int[] getNativeBannerPositionIds() {
        // Tablets use the parent's empty set of native banner positions.
        if (getResources().getBoolean(R.bool.is_tablet)) {
            return NewsVerticalGridRecyclerFragment.NO_NATIVE_BANNER_POSITIONS;
        } else {
            return NATIVE_BANNER_POSITIONS;
        }
    }

    @Override
    protected EasySmartArgs getSmartArgsNative() {
        if (PremiumManager.isPremium(getContext())) {
            return null;
        }
        return EasySmartArgs.Builder.with(getResources().getInteger(R.integer.ad_home_edito_page_id),
                                          getResources().getInteger(R.integer.ad_native_format_id))
                .master(false)
                .target("" + mEditoId)
                .build();
    }

    @Override
    public void onInsertLoaded(Object insertView, int nativeAdPosition) {
        super.onInsertLoaded(insertView, nativeAdPosition);
        // A newly inserted ad item can shift adapter indexes, so the section's position is checked
        // again.
        moveRecyclerIfNeeded();
    }

    @Override
    public void onNoInsertToAdd(int adCount) {
        super.onNoInsertToAdd(adCount);
        // Rechecked here too, so the section is placed even when no ad item is added.
        moveRecyclerIfNeeded();
    }

    /**
     * Looks the section up in the data list, converts that to an adapter index counting ad items,
     * and moves it only when the adapter index differs from 6. For example, found at adapter index
     * 4 with an ad placeholder present, it is moved to 5; with no placeholder, to 6.
     */
    protected void moveRecyclerIfNeeded() {
        final int indexAllocineCinema = getData().indexOf(mRecycler);
        // A result of -1 (not loaded) or 0 leaves the section where it is.
        if (indexAllocineCinema > 0) {
            final int adapterIndex = EasyRecyclerContainerDefaultImpl.getAdapterIndex(getAdapter(), getContainers(), (DataContainer) getContainers().get(indexAllocineCinema));
            if (adapterIndex != POSITION_SECTION_ALLOCINE_CINEMA) {
                int target = hasNative() ? POSITION_SECTION_ALLOCINE_CINEMA - 1 : POSITION_SECTION_ALLOCINE_CINEMA;
                moveData(indexAllocineCinema, target);
            }
        }
    }

    /**
     * True when any container is not real data, meaning an ad item is in the list; premium users
     * short-circuit to false without scanning.
     */
    protected boolean hasNative() {
        if (PremiumManager.isPremium(getContext())) {
            return false;
        }
        for (int i = 0; i < getContainers().size(); i++) {
            if (!((DataContainer) getContainers().get(i))
                    .isRealData()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected int getAdMobNativeAdId() {
        return 0;
    }

    @Override
    protected int getDfpNativeAdId() {
        return R.string.dfp_ad_unit_tag_native;
    }

    @Override
    public ViewGroup getHeaderView() {
        return null;
    }

    @Override
    protected int[] getNativeAdIndexes() {
        // One native ad slot, at index 3.
        return new int[]{3};
    }

    @Override
    protected int getPrebidNativeBannerId() {
        return R.string.prebid_request_id_tag_rectangle_multicall;
    }
}
