package com.gardenor.puresocle.helpers;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.gardenor.core.ads.google.admob.models.EasyAdMobNativeArgs;
import com.gardenor.core.ads.google.dfp.models.EasyDfpArgs;
import com.gardenor.core.ads.google.dfp.models.EasyDfpNativeArgs;
import com.gardenor.core.ads.smart.interfaces.EasySASAdClickHandler;
import com.gardenor.core.ads.smart.views.EasySASBannerView;
import com.gardenor.puresocle.PureSocleApplication;
import com.gardenor.puresocle.utils.AdManager;

import java.util.List;

/**
 * Builds the app's ad args (native DFP and AdMob) and adds the targeting every request carries.
 */
public final class AdHelper {

    /** Targeting key carrying the app's versionName. */
    public static final String APP_VERSION_KEY = "app_version";

    private AdHelper() {
    }

    /** Adds the app version to the request's custom targeting. Null args are ignored. */
    public static void addAppVersionTarget(EasyDfpArgs args) {
        if (args == null) return;
        String version = getAppVersionName();
        if (version != null) {
            args.addCustomTargeting(APP_VERSION_KEY, version);
        }
    }

    /** versionName of the app, or null before the application is created. */
    private static String getAppVersionName() {
        Context context = PureSocleApplication.getContext();
        if (context == null) return null;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    public static EasyAdMobNativeArgs getAdMobNativeAdArgs(String unitId, int mediaAspectRatio, String contentUrl) {
        return new EasyAdMobNativeArgs(unitId, mediaAspectRatio, contentUrl == null ? "" : contentUrl);
    }

    /** Native-only DFP args (no banner may answer). */
    public static EasyDfpNativeArgs getDfpNativeAdArgs(String adUnitId, int mediaAspectRatio, Context context) {
        return new EasyDfpNativeArgs.Builder(adUnitId)
                .setMediaAspectRatio(mediaAspectRatio)
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                .build();
    }

    /**
     * DFP args answered by a native ad or a banner of the given sizes, targeted at the given
     * positions.
     */
    public static EasyDfpNativeArgs getDfpNativeAdArgsWithBanner(String adUnitId, int mediaAspectRatio, Context context,
                                                                 List<String> positions, AdSize[] bannerSizes) {
        EasyDfpNativeArgs.Builder builder = new EasyDfpNativeArgs.Builder(adUnitId)
                .setMediaAspectRatio(mediaAspectRatio)
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                .requestBanners(bannerSizes);
        if (positions != null && !positions.isEmpty()) {
            builder.addCustomTargeting(AdManager.POSITION_KEY, positions);
        }
        return builder.build();
    }

    /**
     * Click handler of the Smart banners: the SDK opens the link (clicks are tagged by the banner
     * listeners); subclasses override links the app opens itself.
     */
    public static class PPBannerAdClickHandler implements EasySASAdClickHandler<EasySASBannerView> {
        @Override
        public boolean shouldOverrideLink(EasySASBannerView adView, String url, boolean isMRAID) {
            return false;
        }
    }
}
