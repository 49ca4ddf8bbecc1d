/*
 * Holds the ad unit, request builder and banner sizes of a DFP banner load. The sizes live in one
 * mutable list that setAdSizes refills in place. The chaining methods return this type so calls
 * can follow the constructor.
 */
package com.gardenor.core.ads.google.dfp.models;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.gardenor.core.ads.interfaces.EasyBannerArgs;
import com.gardenor.core.ads.prebid.adapters.EasyPrebidAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * DFP banner: ad unit and request; the sizes default to the device's banner sizes.
 */
public class EasyDfpBannerArgs extends EasyDfpArgs implements EasyBannerArgs {

    private final List<AdSize> adSizes;

    public EasyDfpBannerArgs(Context context, String adUnitId, AdManagerAdRequest.Builder adRequestBuilder) {
        // Turns the default size list into an array so both constructors share the varargs path.
        this(context, adUnitId, adRequestBuilder, defaultBannerAdSizes(context).toArray(new AdSize[0]));
    }

    public EasyDfpBannerArgs(Context context, String adUnitId, AdManagerAdRequest.Builder adRequestBuilder, AdSize... adSizes) {
        super(adUnitId, adRequestBuilder);
        // Copied into an ArrayList because the list from Arrays.asList alone is fixed size, and
        // setAdSizes clears it.
        this.adSizes = new ArrayList<>(Arrays.asList(adSizes));
    }

    @Override
    public List<AdSize> getAdSizes() {
        return adSizes;
    }

    public void setAdSizes(AdSize... sizes) {
        // Refills the same list, so a list returned earlier by getAdSizes sees the new sizes;
        // calling it with no arguments leaves the list empty.
        adSizes.clear();
        adSizes.addAll(Arrays.asList(sizes));
    }

    @Override
    public boolean requestBanners() {
        return true;
    }

    @Override
    public EasyDfpBannerArgs prebidAdapter(EasyPrebidAdapter prebidAdapter) {
        super.prebidAdapter(prebidAdapter);
        return this;
    }

    @Override
    public EasyDfpBannerArgs withCriteo() {
        super.withCriteo();
        return this;
    }
}
