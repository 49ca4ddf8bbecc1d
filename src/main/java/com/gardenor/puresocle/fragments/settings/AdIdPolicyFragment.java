package com.gardenor.puresocle.fragments.settings;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.fragments.webview.WebViewFragment;

/**
 * Drawer page: the advertising id policy, a web page whose address is R.string.adid_policy_url.
 */
public class AdIdPolicyFragment extends WebViewFragment {

    public static Fragment getInstance() {
        return new AdIdPolicyFragment();
    }

    @Override
    protected Uri getStartUri() {
        return Uri.parse(getString(R.string.adid_policy_url));
    }
}
