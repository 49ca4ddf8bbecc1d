package com.gardenor.puresocle.fragments.settings;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.gardenor.analytics.TagManager;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.utils.AppUtil;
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
        final Context context = getPreferenceManager().getContext();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);

        SwitchPreferenceCompat notifications = new SwitchPreferenceCompat(context);
        notifications.setKey("settings_notifications");
        notifications.setPersistent(false);
        notifications.setTitle(R.string.settings_notifications);
        notifications.setSummary(R.string.settings_notifications_summary);
        notifications.setChecked(UserPreferences.getNotifActivated(context));
        notifications.setOnPreferenceChangeListener((preference, newValue) -> {
            boolean activated = Boolean.TRUE.equals(newValue);
            UserPreferences.setNotifActivated(context, activated);
            if (activated && !AppUtil.areNotificationsEnabled(context)) {
                AppUtil.proposeNotifActivation(requireActivity(), "Settings").show();
            }
            return true;
        });
        screen.addPreference(notifications);

        SwitchPreferenceCompat faitsDivers = new SwitchPreferenceCompat(context);
        faitsDivers.setKey("settings_hide_faits_divers");
        faitsDivers.setPersistent(false);
        faitsDivers.setTitle(R.string.settings_hide_faits_divers);
        faitsDivers.setChecked(UserPreferences.getHideFaitsDivers(context));
        faitsDivers.setOnPreferenceChangeListener((preference, newValue) -> {
            UserPreferences.setHideFaitsDivers(context, Boolean.TRUE.equals(newValue));
            return true;
        });
        screen.addPreference(faitsDivers);

        Preference version = new Preference(context);
        version.setKey("settings_version");
        version.setPersistent(false);
        version.setSelectable(false);
        version.setTitle(R.string.settings_version);
        version.setSummary(getVersionName(context));
        screen.addPreference(version);

        setPreferenceScreen(screen);
    }

    @Override
    public void onResume() {
        super.onResume();
        TagManager.ga().screen("Settings").tag();
    }

    private static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
