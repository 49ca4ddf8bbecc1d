package com.gardenor.puresocle.utils;

import android.content.Context;
import android.net.Uri;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.helpers.CmpHelper;

import io.didomi.sdk.Didomi;

/**
 * Builds the VAST pre-roll URL handed to the legacy video player: the video tab ad unit with the
 * consent parameters, the app identifiers and a fresh correlator.
 */
public final class VideoAdsUrl {

    private VideoAdsUrl() {
    }

    public static String getVideoPreRollAdsURL(Context context) {
        boolean purposeConsent = false;
        StringBuilder url = new StringBuilder(context.getString(R.string.dfp_ad_unit_preroll_video_tab));
        try {
            Boolean status = Didomi.getInstance().getUserConsentStatusForVendor("google");
            purposeConsent = Boolean.TRUE.equals(status);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!purposeConsent) {
            url.append("&gdpr_consent=").append(CmpHelper.getIabTCFConsent());
        }
        url.append("&npa=").append(purposeConsent ? "0" : "1")
                .append("&msid=").append(context.getPackageName())
                .append("&an=").append(Uri.encode(context.getString(R.string.app_name)))
                .append("&correlator=").append(System.currentTimeMillis());
        return url.toString();
    }
}
