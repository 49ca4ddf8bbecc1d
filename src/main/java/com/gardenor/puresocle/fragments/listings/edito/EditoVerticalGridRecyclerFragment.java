/*
 * Shows a paged edito listing whose id comes from the fragment arguments: getInstance copies
 * intent extras into them, and onCreate reads the id and an optional Tag. getEditoId prefers the
 * tag's id, and every request, click and ad setting goes through it. Pages of 30 are fetched from
 * ObservableCache and added straight to the list until a short page arrives. Tapping a news item
 * opens the article screen with the whole list and the item's position so the reader can page
 * through them.
 */
package com.gardenor.puresocle.fragments.listings.edito;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.core.ads.prebid.adapters.EasyPrebidAdapter;
import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.fragments.listings.news.NewsVerticalGridRecyclerFragment;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.premium.PremiumManager;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedNewsList;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.Tag;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * Edito page
 */
public class EditoVerticalGridRecyclerFragment extends NewsVerticalGridRecyclerFragment {

    /**
     * Banner targeting values as string resource ids, used on phones only.
     */
    private static final int[] NATIVE_BANNER_POSITIONS = {
            R.string.dfp_value_target_banner,
            R.string.dfp_value_target_rectangle
    };
    /**
     * Id read from the arguments, used when no Tag was bundled.
     */
    private long mEditoId;
    /**
     * Optional bundled Tag whose id and name take priority over mEditoId.
     */
    private Tag mTag;

    public static EditoVerticalGridRecyclerFragment getInstance(Intent extras) {
        EditoVerticalGridRecyclerFragment toReturn = new EditoVerticalGridRecyclerFragment();
        // The extras are copied into this new instance's arguments, which onCreate reads back.
        new BundleManager().from(extras)
                .into(toReturn);
        return toReturn;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both values are read before super.onCreate, so getEditoId already answers during the
        // parent's creation.
        mEditoId = new BundleManager().from(this)
                .extractId();
        mTag = (Tag) new BundleManager().from(this)
                .extractParcelable();
        super.onCreate(savedInstanceState);
    }

    public long getEditoId() {
        // A bundled tag wins: with a tag of id 40 and mEditoId 7, requests and targeting use 40.
        if (mTag != null) {
            return mTag.getId();
        }
        return mEditoId;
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
                    // The news list is passed to the parent as is, unlike the cinema listing,
                    // which adds a section.
                    onPageLoaded(v.getNews());
                }

                // Fewer than 30 items ends paging; an empty page adds nothing but also ends it.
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
     * Builds a page request of up to 30 items for the current edito id; forceReloadAll becomes
     * forceRefresh.
     */
    private void sendRequest(int pageToLoad, boolean forceReloadAll, BaseSubscriber subscriber) {
        PureSocleApiRequestParams paramsApi = new PureSocleApiRequestParams();
        paramsApi.page = pageToLoad;
        paramsApi.nbMax = 30;
        paramsApi.id = getEditoId();
        paramsApi.forceRefresh = forceReloadAll;

        ObservableCache.get().getEdito(paramsApi)
                .subscribe(subscriber);
    }

    @Override
    public void onClick(View view) {
        // Only views tagged with a NewsBase react; other clicks are ignored.
        if (view.getTag() instanceof NewsBase) {
            // With no bundled tag the article screen gets an empty name.
            String editoName = mTag != null ? mTag.getName() : "";
            // The full data list is copied and the tapped item's index is passed. If the list is
            // empty, null and 0 are sent instead; an item missing from the list gives -1.
            ArticleActivity.openMe((Activity) view.getContext(), ((NewsBase) view.getTag()).getId(),
                                   IterUtil.isEmpty(getData()) ? null : new ArrayList<>(getData()),
                                   IterUtil.isEmpty(getData()) ? 0 : getData().indexOf(view.getTag()),
                                   editoName, getSource());
        }
    }

    @Override
    protected Map<String, Object> getDFPTargeting() {
        return Collections.<String, Object>singletonMap(
                getString(R.string.dfp_key_target_tag_id),
                Long.toString(getEditoId())
        );
    }

    @Override
    protected int[] getNativeBannerPositionIds() {
        // Tablets get the parent's empty set of native banner positions.
        if (getResources().getBoolean(R.bool.is_tablet)) {
            return NO_NATIVE_BANNER_POSITIONS;
        } else {
            return NATIVE_BANNER_POSITIONS;
        }
    }

    @Override
    protected EasySmartArgs getSmartArgsNative() {
        if (PremiumManager.isPremium(getContext())) {
            return null;
        }
        return EasySmartArgs.Builder.with(getResources().getInteger(R.integer.ad_home_edito_page_id), getResources().getInteger(R.integer.ad_native_format_id))
                .master(false)
                .target("" + getEditoId())
                .build();
    }

    @Override
    public EasyDfpBannerArgs getDfpBannerArgs() {
        // Premium users get no banner. Otherwise the banner gets header position and app version
        // targeting, but no edito id targeting.
        if (PremiumManager.isPremium(getContext())) {
            return null;
        }
        EasyDfpBannerArgs dfpBannerArgs = new EasyDfpBannerArgs(requireContext(), getString(R.string.dfp_ad_unit_tag),
                                                                        new AdManagerAdRequest.Builder())
                .prebidAdapter(new EasyPrebidAdapter(getString(R.string.prebid_request_id_tag_banner))).withCriteo();
        dfpBannerArgs.addCustomTargeting(getString(R.string
                                                          .dfp_key_target_position), getString(R.string.dfp_value_target_header));
        AdHelper.addAppVersionTarget(dfpBannerArgs);

        return dfpBannerArgs;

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
    protected int[] getNativeAdIndexes() {
        // One native ad slot, at index 3.
        return new int[]{3};
    }

    @Override
    protected int getPrebidNativeBannerId() {
        return R.string.prebid_request_id_tag_rectangle_multicall;
    }
}
