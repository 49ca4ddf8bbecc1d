/*
 * Static helpers over one private SharedPreferences file named by DEFAULT_NAME. They offer generic
 * typed get, put and remove by key, plus fixed-key accessors for a badge count, a notification
 * flag, a flag to hide faits divers news and a comma-separated record of story IDs. Every write
 * except addStoryId uses commit, which writes to disk before returning; addStoryId uses apply.
 */
package com.gardenor.puresoclesdk.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class UserPreferences {

    public static final String DEFAULT_NAME = "PureSocle";

    private static final String PREF_STORIES_KEY = "pref_stories_key";
    /**
     * Public, unlike the other keys, so callers can pass it to the generic getters and setters.
     */
    public static final String PREF_PAYWALL_KEY = "pref_paywall_key";
    private static final String PREF_NOTIF = "pref_notif_key";
    private static final String PREF_BADGE_NUMBER = "badgeNumber";
    private static final String PREF_NEWS_FAITS_DIVERS = "pref_news_faits_divers";

    /**
     * Returns null when the key was never stored.
     */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static boolean contains(Context context, String key) {
        return getPreferences(context).contains(key);
    }

    /**
     * The boolean result of commit is ignored, so a failed write goes unnoticed here.
     */
    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).commit();
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).commit();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).commit();
    }

    public static void remove(Context context, String key) {
        getPreferences(context).edit().remove(key).commit();
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(DEFAULT_NAME, Context.MODE_PRIVATE);
    }

    public static void setPrefBadgeNumber(Context context, int number) {
        getPreferences(context).edit().putInt(PREF_BADGE_NUMBER, number).commit();
    }

    public static int getPrefBadgeNumber(Context context){
        return getPreferences(context).getInt(PREF_BADGE_NUMBER, 0);
    }

    public static void setNotifActivated(Context context, boolean activated){
        getPreferences(context).edit().putBoolean(PREF_NOTIF, activated).commit();
    }

    public static boolean getNotifActivated(Context context){
        // Notifications count as on until they are explicitly turned off.
        return getPreferences(context).getBoolean(PREF_NOTIF, true);
    }

    public static void setHideFaitsDivers(Context context, boolean hide) {
        getPreferences(context).edit().putBoolean(PREF_NEWS_FAITS_DIVERS, hide).commit();
    }

    public static boolean getHideFaitsDivers(Context context) {
        // Faits divers are shown by default; only an explicit true hides them.
        return getPreferences(context).getBoolean(PREF_NEWS_FAITS_DIVERS, false);
    }

    /**
     * Example: with "12,34" stored, adding 56 gives "12,34,56", while adding 34 again changes
     * nothing because containsStoryId finds it first.
     */
    public static void addStoryId(Context context, long storyId) {
        if (!containsStoryId(context, storyId)) {
            String stories = getPreferences(context).getString(PREF_STORIES_KEY, null);

            if (stories == null) {
                stories = String.valueOf(storyId);
            } else {
                stories += "," + String.valueOf(storyId);
            }
            // apply writes to disk in the background but updates the in-memory values at once, so
            // a following containsStoryId already sees the new ID.
            getPreferences(context).edit().putString(PREF_STORIES_KEY, stories).apply();
        }
    }

    public static boolean containsStoryId(Context context, long storyId) {
        // Defaulting to an empty string keeps split from receiving null, and splitting it yields
        // no IDs.
        String stories = getPreferences(context).getString(PREF_STORIES_KEY, "");
        List<String> ids = Arrays.asList(TextUtils.split(stories, ","));
        // Matches whole IDs as strings, so 3 is not found in "34".
        return ids.contains(String.valueOf(storyId));
    }
}
