package com.gardenor.puresocle.fragments.settings;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.fragments.webview.WebViewFragment;

/**
 * Drawer page: the privacy policy, a web page whose address is R.string.privacy_policy_url.
 */
public class PrivacyPolicyFragment extends WebViewFragment {

    public static Fragment getInstance() {
        return new PrivacyPolicyFragment();
    }

    @Override
    protected Uri getStartUri() {
        return Uri.parse(getString(R.string.privacy_policy_url));
    }
}
