/*
 * Holds the app-wide Config, persists it as JSON in user preferences, and derives tag themes,
 * backgrounds and tag names for news items from the config's tag list. init creates the single
 * instance; it loads the last saved config and, off the main thread only, reads the advertising
 * id. getInstance returns null before init. updateConfig changes memory only, so save must follow
 * for a change to survive a restart.
 */
package com.gardenor.puresocle.data.config;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardenor.puresocle.R;
import com.gardenor.puresoclesdk.data.preferences.UserPreferences;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.Tag;
import com.gardenor.puresoclesdk.model.object.config.Conf;
import com.gardenor.puresoclesdk.model.object.config.Config;
import com.gardenor.puresoclesdk.model.object.config.TagTheme;
import com.gardenor.util.collection.IterUtil;
import com.gardenor.util.colors.ColorUtil;
import com.gardenor.util.string.StringUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager {

    private static final String TAG = ConfigManager.class.getSimpleName();
    private static final String CONFIG_PREFERENCE = "config_preferences";
    private static final String CONFIG_KEY = "config";

    private static ConfigManager instance;

    public static ConfigManager getInstance() {
        return instance;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new ConfigManager(context);
        }
    }

    private Context mContext;
    private Config mConfig;
    private String mUUID;
    private Boolean mIsLimitAdTrackingEnabled;
    private Map<String, Drawable> mBackgroundDates = new HashMap<>();

    private ConfigManager(Context context) {
        mContext = context;
        loadLastConfig();
        computeUUID();
    }

    public Config getConfig() {
        return mConfig;
    }

    public void updateConfig(Config config) {
        mConfig = config;
    }

    /**
     * Sets the background resource on the TagTheme found in the config before returning it; the
     * result is null when no config tag has this id.
     */
    public TagTheme getThemeForTagId(long tagId) {
        TagTheme tagTheme = getTagTheme(tagId);
        if (tagTheme != null) tagTheme.setBackgroundResources(getBackgroundForTagId(tagId));
        return tagTheme;
    }

    private TagTheme getTagTheme(long tagId) {
        if (configHasTags()) {
            for (Tag tag : mConfig.conf.tags) {
                if (tag.getId() == tagId) return tag.getTheme();
            }
        }
        return null;
    }

    @DrawableRes
    public int getBackgroundForTagId(long tagId) {
        int res = R.drawable.bg_list_horizontal;
        TypedArray backgrounds = mContext.getResources().obtainTypedArray(R.array.background);
        if (backgrounds.length() > 0) {
            try {
                // Listed tag ids map to fixed indices 0 to 7 of the background array; any other
                // id, or an exception, keeps the default drawable.
                if (tagId == 910) res = backgrounds.getResourceId(0, -1);
                else if (tagId == 916) res = backgrounds.getResourceId(1, -1);
                else if (tagId == 911) res = backgrounds.getResourceId(2, -1);
                else if (tagId == 912) res = backgrounds.getResourceId(3, -1);
                else if (tagId == 914) res = backgrounds.getResourceId(4, -1);
                else if (tagId == 915) res = backgrounds.getResourceId(5, -1);
                else if (tagId == 40) res = backgrounds.getResourceId(6, -1);
                else if (tagId == 1011) res = backgrounds.getResourceId(7, -1);
            } catch (Exception ignored) {
            }
        }
        backgrounds.recycle();
        return res;
    }

    public Drawable getDateDrawableForColor(String hexColor) {
        return getDateDrawableForColor(hexColor, false);
    }

    /**
     * With cache false, a new tinted drawable is built on each miss and not stored, though one
     * cached earlier for the same colour is still reused. mutate keeps the colour filter from
     * tinting other users of the same resource.
     */
    public Drawable getDateDrawableForColor(String hexColor, boolean cache) {
        if (configHasTags()) {
            Drawable drawable = mBackgroundDates.get(hexColor);
            if (drawable == null) {
                drawable = ContextCompat.getDrawable(mContext, R.drawable.background_cell_date).mutate();
                drawable.setColorFilter(ColorUtil.parseColor(hexColor), PorterDuff.Mode.SRC_IN);
                if (cache) mBackgroundDates.put(hexColor, drawable);
            }
            return drawable;
        } else {
            return ContextCompat.getDrawable(mContext, R.drawable.background_cell_date);
        }
    }

    public TagTheme getTagTheme(NewsBase news) {
        long relevantTagId = getRelevantTagId(news);
        return getThemeForTagId(relevantTagId);
    }

    /**
     * Falls back to the theme of tag id 40 when the news item's own tag has no theme and the
     * config has tags.
     */
    public TagTheme getArticleTagTheme(NewsBase news) {
        long relevantTagId = getRelevantTagId(news);
        TagTheme theme = getThemeForTagId(relevantTagId);
        if (theme == null && configHasTags()) {
            theme = getThemeForTagId(40);
        }
        return theme;
    }

    public boolean configHasTags() {
        return mConfig != null && mConfig.conf != null && !IterUtil.isEmpty(mConfig.conf.tags);
    }

    /**
     * Returns the id of the first tag flagged isToIndex, or -1 when no tag is flagged or the item
     * has no tags.
     */
    public long getRelevantTagId(NewsBase news) {
        if (news != null && !IterUtil.isEmpty(news.getTags())) {
            for (Tag tag : news.getTags()) {
                if (tag.isToIndex()) return tag.getId();
            }
        }
        return -1;
    }

    /**
     * Unlike getRelevantTagId, this falls back to the first tag when no tag is flagged isToIndex;
     * it returns null only when there are no tags.
     */
    public Tag getRelevantTag(NewsBase news) {
        if (news != null && !IterUtil.isEmpty(news.getTags())) {
            for (Tag tag : news.getTags()) {
                if (tag.isToIndex()) return tag;
            }
            return news.getTags().get(0);
        }
        return null;
    }

    /**
     * The flagged tag's name is lower-cased before StringUtil.capitalize, and an empty name gives
     * "". The first-tag fallback is capitalized without lower-casing.
     */
    public String getRelevantTagName(NewsBase news) {
        if (news != null && !IterUtil.isEmpty(news.getTags())) {
            for (Tag tag : news.getTags()) {
                if (tag.isToIndex()) {
                    String name = tag.getName();
                    return TextUtils.isEmpty(name) ? "" : StringUtil.capitalize(name.toLowerCase());
                }
            }
            String name = news.getTags().get(0).getName();
            return StringUtil.capitalize(name);
        }
        return "";
    }

    /**
     * Persists the in-memory config as JSON under CONFIG_KEY, the same key loadLastConfig reads
     * back.
     */
    public void save() {
        String json = new Gson().toJson(mConfig);
        UserPreferences.putString(mContext, CONFIG_KEY, json);
    }

    public void loadLastConfig() {
        String config = UserPreferences.getString(mContext, CONFIG_KEY);
        Type type = new TypeToken<Config>() {
        }.getType();
        // Gson returns null for a missing string, so mConfig is null until a config has been
        // saved; configHasTags guards the callers above against that.
        mConfig = new Gson().fromJson(config, type);
    }

    private void computeUUID() {
        // getAdvertisingIdInfo blocks and refuses to run on the main thread, so the lookup is
        // skipped there and mUUID and mIsLimitAdTrackingEnabled stay null.
        if (Looper.getMainLooper() == Looper.myLooper()) return;
        try {
            AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContext);
            mUUID = null;
            // When ad tracking is limited, the id is not kept and mUUID becomes empty. A null info
            // makes the getId call throw NullPointerException, which the catch also turns into an
            // empty id.
            mIsLimitAdTrackingEnabled = idInfo != null && idInfo.isLimitAdTrackingEnabled();
            if (!mIsLimitAdTrackingEnabled) {
                mUUID = idInfo.getId();
            }
            if (mUUID == null) mUUID = "";
        } catch (NullPointerException | IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
            mUUID = "";
        }
    }

    public String getUUID() {
        return mUUID == null ? "" : mUUID;
    }

    public Boolean getIsLimitAdTrackingEnabled() {
        return mIsLimitAdTrackingEnabled;
    }
}
