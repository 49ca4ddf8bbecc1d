/*
 * The fragment builds its preference screen in code with three non-persistent preferences: two
 * toggles and a read-only version row. Each toggle's click handler flips the value in
 * UserPreferences and then sets the cell's switch to match. Because none of the preferences
 * persists, the preference framework stores nothing itself, and the values live only through
 * UserPreferences. The screen is tagged on every resume.
 */
package com.gardenor.puresocle.fragments.settings;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.gardenor.analytics.TagManager;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.utils.AppUtil;
import com.gardenor.puresocle.views.preference.PreferenceFont;
import com.gardenor.puresoclesdk.data.preferences.UserPreferences;

/**
 * Drawer page "Settings": news notifications on/off (offering the system settings when the
 * system blocks the app's notifications), hiding the "faits divers" news, and the app version.
 * The values are kept in UserPreferences.
 */
public class SettingsFragment extends PreferenceFragmentCompat {

    public static Fragment getInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Every preference is created with the preference manager's context.
        final Context context = getPreferenceManager().getContext();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);

        // The notification settings cells: PreferenceFont mirrors the stored value in its switch.
        PreferenceFont notifications = new PreferenceFont(context);
        notifications.setLayoutResource(R.layout.cell_notifications_settings);
        notifications.setKey("notifications");
        // Not persistent, so the framework writes nothing under this key; the click handler saves
        // through UserPreferences instead.
        notifications.setPersistent(false);
        notifications.setTitle(R.string.settings_notifications);
        notifications.setSummary(R.string.settings_notifications_summary);
        notifications.setOnPreferenceClickListener(preference -> {
            // The toggle starts from the stored value, not from the switch. A stored true becomes
            // false, is saved, and unchecks the switch.
            boolean activated = !UserPreferences.getNotifActivated(context);
            UserPreferences.setNotifActivated(context, activated);
            notifications.getSwitchCompat().setChecked(activated);
            // Only when turning notifications on while the system blocks them for the app does the
            // dialog offering the system settings appear.
            if (activated && !AppUtil.areNotificationsEnabled(context)) {
                AppUtil.proposeNotifActivation(requireActivity(), "Settings").show();
            }
            // Returning true marks the click as handled.
            return true;
        });
        screen.addPreference(notifications);

        PreferenceFont faitsDivers = new PreferenceFont(context);
        // This reuses the notifications cell layout, so this row has the same switch.
        faitsDivers.setLayoutResource(R.layout.cell_notifications_settings);
        faitsDivers.setKey("hide_faits_divers");
        faitsDivers.setPersistent(false);
        faitsDivers.setTitle(R.string.settings_hide_faits_divers);
        faitsDivers.setOnPreferenceClickListener(preference -> {
            // This flips and saves the stored value the same way as the notifications toggle.
            boolean hide = !UserPreferences.getHideFaitsDivers(context);
            UserPreferences.setHideFaitsDivers(context, hide);
            faitsDivers.getSwitchCompat().setChecked(hide);
            return true;
        });
        screen.addPreference(faitsDivers);

        Preference version = new Preference(context);
        version.setKey("settings_version");
        version.setPersistent(false);
        // Not selectable, so the version row cannot be clicked.
        version.setSelectable(false);
        version.setTitle(R.string.settings_version);
        version.setSummary(getVersionName(context));
        screen.addPreference(version);

        setPreferenceScreen(screen);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tagging in onResume counts every return to the screen, not only its creation.
        TagManager.ga().screen("Settings").tag();
    }

    private static String getVersionName(Context context) {
        try {
            // The version name is an empty string when it is null or when the package is not
            // found.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
