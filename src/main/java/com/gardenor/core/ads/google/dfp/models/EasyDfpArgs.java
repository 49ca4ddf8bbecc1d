package com.gardenor.core.ads.google.dfp.models;

import android.content.Context;
import android.content.pm.PackageInfo;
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

    private static Context sApplicationContext;

    private final String adUnitId;
    private final AdManagerAdRequest.Builder adRequestBuilder;
    private EasyPrebidAdapter prebidAdapter;
    private boolean withCriteo;

    protected EasyDfpArgs(String adUnitId, AdManagerAdRequest.Builder adRequestBuilder) {
        this.adUnitId = adUnitId;
        this.adRequestBuilder = adRequestBuilder != null ? adRequestBuilder : new AdManagerAdRequest.Builder();
    }

    /** Kept so the app version can be read when targeting is added. */
    public static void setApplicationContext(Context context) {
        if (context != null) sApplicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    /** versionName of the app, or null before any context is known. */
    public static String getAppVersionName() {
        Context context = sApplicationContext;
        if (context == null) return null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return null;
        }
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

    /** Asks for Criteo bids too. */
    public EasyDfpArgs withCriteo() {
        this.withCriteo = true;
        return this;
    }

    public boolean isWithCriteo() {
        return withCriteo;
    }

    /**
     * Adapters that complete the request after Prebid. The Criteo SDK is not part of this build, so
     * the list is empty even when {@link #withCriteo()} was asked.
     */
    public List<EasyAdRequestAdapter> getCriteoAdapters() {
        return new ArrayList<>();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(adUnitId=" + adUnitId + ", sizes=" + getAdSizes() + ")";
    }
}
