/*
 * Describes a DFP native request. A nested Builder gathers the ad unit, native options, custom
 * targeting and optional banner sizes, and build passes itself to the protected constructor, which
 * builds the native options. The banner sizes decide whether a banner may also fill the request:
 * requestBanners is true only for a non-empty size array.
 */
package com.gardenor.core.ads.google.dfp.models;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.gardenor.core.ads.interfaces.EasyNativeArgs;
import com.gardenor.core.ads.prebid.adapters.EasyPrebidAdapter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * DFP native ad request; it may also be answered by a banner of {@link #getBannerAdSizes()} when
 * {@link #requestBanners()}.
 */
public class EasyDfpNativeArgs extends EasyDfpArgs implements EasyNativeArgs {

    private final NativeAdOptions nativeAdOptions;
    /**
     * Kept as the array given to Builder.requestBanners; null when that was never called.
     */
    private final AdSize[] bannerAdSizes;

    protected EasyDfpNativeArgs(Builder builder) {
        super(builder.adUnitId, builder.adRequestBuilder);
        // The options are built at this point, so each build() takes the option values set on the
        // Builder so far.
        this.nativeAdOptions = builder.optionsBuilder.build();
        this.bannerAdSizes = builder.bannerAdSizes;
    }

    public NativeAdOptions getNativeAdOptions() {
        return nativeAdOptions;
    }

    @Override
    public List<AdSize> getAdSizes() {
        // Arrays.asList gives a fixed-size list backed by the array, so add or remove on it
        // throws; null sizes give an empty list.
        return bannerAdSizes == null ? Collections.emptyList() : Arrays.asList(bannerAdSizes);
    }

    @Override
    public AdSize[] getBannerAdSizes() {
        return bannerAdSizes;
    }

    @Override
    public boolean requestBanners() {
        // For example, requestBanners() called with no sizes stores an empty array, so this is
        // false, just as for null.
        return bannerAdSizes != null && bannerAdSizes.length > 0;
    }

    @Override
    public EasyDfpNativeArgs prebidAdapter(EasyPrebidAdapter prebidAdapter) {
        super.prebidAdapter(prebidAdapter);
        return this;
    }

    @Override
    public EasyDfpNativeArgs withCriteo() {
        super.withCriteo();
        return this;
    }

    public static class Builder {
        private final String adUnitId;
        /**
         * Each Builder starts its own request builder, so targeting added here goes only to this
         * request.
         */
        private final AdManagerAdRequest.Builder adRequestBuilder = new AdManagerAdRequest.Builder();
        private final NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        private AdSize[] bannerAdSizes;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder setMediaAspectRatio(int mediaAspectRatio) {
            optionsBuilder.setMediaAspectRatio(mediaAspectRatio);
            return this;
        }

        public Builder setAdChoicesPlacement(int adChoicesPlacement) {
            optionsBuilder.setAdChoicesPlacement(adChoicesPlacement);
            return this;
        }

        /** The request may also be answered by a banner of one of these sizes. */
        public Builder requestBanners(AdSize... sizes) {
            // The varargs array is stored as passed; calling again replaces the earlier sizes.
            this.bannerAdSizes = sizes;
            return this;
        }

        public Builder addCustomTargeting(String key, String value) {
            adRequestBuilder.addCustomTargeting(key, value);
            return this;
        }

        public Builder addCustomTargeting(String key, List<String> values) {
            adRequestBuilder.addCustomTargeting(key, values);
            return this;
        }

        /** See {@link EasyDfpArgs#withCriteo()}. */
        public Builder withCriteo() {
            return this;
        }

        public EasyDfpNativeArgs build() {
            return new EasyDfpNativeArgs(this);
        }
    }
}
