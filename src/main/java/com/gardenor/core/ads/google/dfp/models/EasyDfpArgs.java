package com.gardenor.core.ads.google.dfp.models;

import android.content.Context;
import android.content.res.Configuration;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.gardenor.core.ads.google.dfp.adapters.EasyAdRequestAdapter;
import com.gardenor.core.ads.interfaces.EasyAdArgs;
import com.gardenor.core.ads.prebid.adapters.EasyPrebidAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Google Ad Manager (DFP) request: ad unit, request builder (custom targeting), sizes and the
 * header-bidding adapters that complete the request before it is sent.
 */
public abstract class EasyDfpArgs implements EasyAdArgs {

    public static final List<AdSize> defaultSmartphoneBannerAdSizes =
            Collections.unmodifiableList(Arrays.asList(AdSize.BANNER, AdSize.LARGE_BANNER));
    public static final List<AdSize> defaultTabletBannerAdSizes =
            Collections.unmodifiableList(Arrays.asList(AdSize.LEADERBOARD, AdSize.BANNER));
    public static final List<AdSize> defaultPaveAdSizes =
            Collections.unmodifiableList(Arrays.asList(AdSize.MEDIUM_RECTANGLE, new AdSize(300, 600)));

    private final String adUnitId;
    private final AdManagerAdRequest.Builder adRequestBuilder;
    private EasyPrebidAdapter prebidAdapter;

    protected EasyDfpArgs(String adUnitId, AdManagerAdRequest.Builder adRequestBuilder) {
        this.adUnitId = adUnitId;
        this.adRequestBuilder = adRequestBuilder != null ? adRequestBuilder : new AdManagerAdRequest.Builder();
    }

    /** Tablet (smallest width >= 600 dp) or smartphone banner sizes. */
    public static List<AdSize> defaultBannerAdSizes(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= 600 ? defaultTabletBannerAdSizes : defaultSmartphoneBannerAdSizes;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public AdManagerAdRequest.Builder getAdRequestBuilder() {
        return adRequestBuilder;
    }

    /** Sizes asked for this request. */
    public abstract List<AdSize> getAdSizes();

    /** Sizes of the banner that may answer the request; null when no banner is asked. */
    public AdSize[] getBannerAdSizes() {
        List<AdSize> sizes = getAdSizes();
        return sizes == null || sizes.isEmpty() ? null : sizes.toArray(new AdSize[0]);
    }

    /** True when a banner may answer the request. */
    public boolean requestBanners() {
        return false;
    }

    public void addCustomTargeting(String key, String value) {
        adRequestBuilder.addCustomTargeting(key, value);
    }

    public void addCustomTargeting(String key, List<String> values) {
        adRequestBuilder.addCustomTargeting(key, values);
    }

    public EasyPrebidAdapter getPrebidAdapter() {
        return prebidAdapter;
    }

    /** Header bidding through Prebid before the request is sent. */
    public EasyDfpArgs prebidAdapter(EasyPrebidAdapter prebidAdapter) {
        this.prebidAdapter = prebidAdapter;
        return this;
    }

    /** Asks for Criteo bids too; the Criteo SDK is not part of this build, so nothing changes. */
    public EasyDfpArgs withCriteo() {
        return this;
    }

    /** Adapters that complete the request after Prebid: none, see {@link #withCriteo()}. */
    public List<EasyAdRequestAdapter> getCriteoAdapters() {
        return new ArrayList<>();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(adUnitId=" + adUnitId + ", sizes=" + getAdSizes() + ")";
    }
}
