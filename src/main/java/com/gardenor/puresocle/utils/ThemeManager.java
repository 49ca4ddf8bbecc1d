/*
 * Applies the app's color theme to toolbars, search views, drawers and other views. The main apply
 * fetches the device config asynchronously and stores it in ConfigManager. It takes colors from
 * the config skin when allowed, else from a given TagTheme, else from defaults, then colors the
 * status bar, toolbar, search view, drawer, toggle and a fixed set of drawables through
 * ThemingUtil.Builder. The shorter apply overloads pass null for the parts they lack. Smaller
 * helpers tint single views or drawables directly.
 */
package com.gardenor.puresocle.utils;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.home.HomeBaseActivity;
import com.gardenor.puresocle.data.config.ConfigManager;
import com.gardenor.puresocle.views.recycler.HorizontalRecyclerContainer;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.model.object.config.Config;
import com.gardenor.puresoclesdk.model.object.config.Skin;
import com.gardenor.puresoclesdk.model.object.config.TagTheme;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.colors.ColorUtil;
import com.gardenor.util.view.ThemingUtil;

public class ThemeManager {
    /**
     * These icons are tinted on every themed apply.
     */
    private static final int[] drawables = {R.drawable.bt_nav_letter, R.drawable.bt_list_off, R.drawable.bt_nav_share};
    /**
     * Static, so the cover analytics event goes out once per process, whichever activity applies
     * the theme first.
     */
    private static boolean hasBeenTagged = false;

    public static void apply(final Activity activity, @NonNull final Toolbar toolbar, final DrawerLayout drawerLayout, final ActionBarDrawerToggle drawerToggle, TagTheme tagTheme) {
        apply(activity, toolbar, null, drawerLayout, drawerToggle, tagTheme);
    }

    public static void apply(final Activity activity, @NonNull final Toolbar toolbar) {
        apply(activity, toolbar, null, null, null, null);
    }

    public static void apply(final Activity activity, @NonNull final Toolbar toolbar, final TagTheme tagTheme) {
        apply(activity, toolbar, null, null, null, tagTheme);
    }

    public static void apply(final Activity activity, @NonNull final Toolbar toolbar, final SearchView searchView) {
        apply(activity, toolbar, searchView, null, null, null);
    }

    public static void apply(final Activity activity, @NonNull final Toolbar toolbar, final SearchView searchView, final DrawerLayout drawerLayout, final ActionBarDrawerToggle drawerToggle, final TagTheme tagTheme) {
        // The config is looked up by the device name string resource; all theming happens later in
        // onNext, so views stay unthemed until the config arrives.
        ObservableCache.get().config(activity.getString(R.string.api_config_device_name)).subscribe(new BaseSubscriber<Config>() {
            @Override
            public void onNext(Config config) {
                ConfigManager.getInstance().updateConfig(config);
                String activated = "No";
                ThemingUtil.ThemingInfo info;
                // "activated" becomes "Yes" only when the skin is used and its background differs
                // from colorPrimary; a skin whose background equals colorPrimary still reports
                // "No".
                if (canApplyConfigThemeOnActivity(config, activity, tagTheme)) {
                    Skin theme = config.getSkin();
                    info = ThemingUtil.ThemingInfo.parse(theme.colorOn, theme.colorOff, theme.background);
                    if (info.getBackgroundColor() != ContextCompat.getColor(activity, R.color.colorPrimary)) {
                        activated = "Yes";
                    }
                } else if (tagTheme != null) {
                    // The TagTheme's title, date and background colors fill the same three slots
                    // as the skin's colorOn, colorOff and background.
                    info = ThemingUtil.ThemingInfo.parse(tagTheme.getTitleColor(), tagTheme.getDateColor(), tagTheme.getBackgroundColor());
                } else {
                    info = new ThemingUtil.ThemingInfo();
                }
                if (!hasBeenTagged) {
                    TagManager.ga()
                            .event(Category.AD, "Cover")
                            .label(activated)
                            .customDimens(31, activated)
                            .tag();
                    hasBeenTagged = true;
                }
                // The resource colors given here are the fallbacks for any color the chosen info
                // does not supply.
                ThemingUtil.Builder builder = new ThemingUtil.Builder(info)
                        .defaultColors(R.color.color_off_res, R.color.color_on_res, R.color.colorPrimary)
                        .colorStatusBar(activity);
                builder.colorToolbar(toolbar);
                builder.colorSearchView(searchView)
                        .colorDrawerLayout(drawerLayout)
                        .colorToggle(drawerToggle)
                        .colorDrawables(activity, drawables).apply();
            }

            @Override
            public void error(Throwable e) {
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * Decides whether the config skin may be used. For example, with a skin present, no tag theme
     * and apply_config_only_home set to true, it returns false for any activity that is not a
     * HomeBaseActivity.
     */
    public static boolean canApplyConfigThemeOnActivity(Config config, final Activity activity, TagTheme tagTheme) {
        if (config == null || config.getSkin() == null) {
            return false;
        }
        // a tag theme takes precedence over the config theme
        if (tagTheme != null) {
            return false;
        }
        // on some other hand, on the application theme ONLY on some place, eg on the HomeActivity
        if (activity.getResources().getBoolean(R.bool.apply_config_only_home)) {
            return activity instanceof HomeBaseActivity;
        }
        // default, apply on any activities
        return true;
    }

    public static void colorProgressBar(ProgressBar progress, int color) {
        // SRC_IN replaces the drawable's colors with the given color while keeping its alpha, so
        // the spinner's shape stays the same.
        progress.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static void colorDrawableView(View view, @ColorInt int color) {
        if (view != null) {
            // A null view is skipped, but the view must have a background drawable.
            view.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public static void colorStroke(View view, @ColorInt int color) {
        if (view != null) {
            // MULTIPLY keeps the background's shading and darkens it by the color instead of
            // replacing it outright as SRC_IN does.
            view.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
    }

    public static void colorDrawable(Drawable drawable, @ColorInt int color) {
        if (drawable != null) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public static void apply(HorizontalRecyclerContainer container, TagTheme theme) {
        // A background resource of 0 means none, so the container keeps its current background and
        // margins.
        if (theme.getBackgroundResources() != 0) {
            ViewUtils.setBackground(container.findViewById(R.id.easy_recycler_main_content), ContextCompat.getDrawable(container.getContext(), theme.getBackgroundResources()));
            ViewUtils.setMargins(container, 0, (int) container.getResources().getDimension(R.dimen.horizontal_listing_recycler_edito_theme_marginTop), 0, (int) container.getResources().getDimension(R.dimen.horizontal_listing_recycler_edito_theme_marginBottom));
        }
        ((TextView) container.findViewById(R.id.header_listing_title)).setTextColor(ColorUtil.toColor(theme.getTitleColor()));
        ((TextView) container.findViewById(R.id.header_listing_more)).setTextColor(ColorUtil.toColor(theme.getTitleColor()));
    }

    /**
     * Passes null in place of the optional second argument of both ThemingUtil calls, and applies
     * one color to both the toolbar and the status bar.
     */
    public static void colorToolbarAndStatus(Window window, Toolbar toolbar, int color, int defaultTextColor) {
        ThemingUtil.colorToolbar(toolbar, null, color, defaultTextColor);
        ThemingUtil.colorStatusBar(window, null, color);
    }
}
