package com.gardenor.puresocle.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.gardenor.puresocle.PureSocleApplication;

/**
 * Reads the consent saved by the consent management platform. IAB TCF v2 CMPs store the consent
 * string in the default shared preferences under "IABTCF_TCString".
 */
public final class CmpHelper {

    public static final String IAB_TCF_TC_STRING = "IABTCF_TCString";

    private CmpHelper() {
    }

    /**
     * Returns the IAB TCF consent string, or "" when no consent has been saved yet.
     */
    public static String getIabTCFConsent() {
        Context context = PureSocleApplication.getContext();
        if (context == null) return "";
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String consent = preferences.getString(IAB_TCF_TC_STRING, "");
        return consent != null ? consent : "";
    }
}
