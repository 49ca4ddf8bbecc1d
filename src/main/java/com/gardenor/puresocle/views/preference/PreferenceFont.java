/*
 * Settings preference that loads its title and subtitle typefaces from assets once at
 * construction. Each time the row is bound, it applies those typefaces along with the text
 * appearances. When the bound layout contains a switchNotif switch, its checked state is read from
 * UserPreferences for the "notifications" and "hide_faits_divers" keys. The switch is also kept so
 * callers can reach it through getSwitchCompat.
 */
package com.gardenor.puresocle.views.preference;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.gardenor.puresocle.R;
import com.gardenor.puresoclesdk.data.preferences.UserPreferences;
import com.gardenor.util.compat.CompatUtil;

public class PreferenceFont extends Preference {

	Typeface titleFont;
	Typeface summaryFont;

	SwitchCompat mSwitchCompat;

	@TargetApi(21)
	public PreferenceFont(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

	public PreferenceFont(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        init();
	}

	public PreferenceFont(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PreferenceFont(Context context) {
		this(context, null);
	}

	/**
	 * The font asset paths come from string resources. Both constructors that call super directly
	 * run this, so the shorter constructors get the fonts as well.
	 */
	private void init() {
        titleFont = Typeface.createFromAsset(getContext().getAssets(), getContext().getResources().getString(R.string.font_settings_title));
        summaryFont = Typeface.createFromAsset(getContext().getAssets(), getContext().getResources().getString(R.string.font_settings_subtitle));
    }

	/**
	 * Returns the switch from the most recent bind, or null before any bind or when the layout has
	 * no switchNotif.
	 */
	public SwitchCompat getSwitchCompat(){
		return mSwitchCompat;
	}

	@Override
	public void onBindViewHolder(PreferenceViewHolder holder) {
	    super.onBindViewHolder(holder);

		TextView title = (TextView) holder.findViewById(android.R.id.title);
		CompatUtil.setTextAppearance(title, R.style.TextPreferenceSettingsTitle);
		title.setTypeface(titleFont);
        title.setText(title.getText() + " ");

        TextView summary = (TextView) holder.findViewById(android.R.id.summary);
		CompatUtil.setTextAppearance(summary, R.style.TextPreferenceSettingsSummary);
        summary.setTypeface(summaryFont);

		mSwitchCompat = (SwitchCompat) holder.findViewById(R.id.switchNotif);

		// For any other key, the switch's checked state is left as the layout set it.
		if (mSwitchCompat != null) {
			if (getKey().equals("notifications")) {
				mSwitchCompat.setChecked(UserPreferences.getNotifActivated(getContext()));
			} else if (getKey().equals("hide_faits_divers")) {
				mSwitchCompat.setChecked(UserPreferences.getHideFaitsDivers(getContext()));
			}
		}
	}
}
