package com.gardenor.puresocle.fragments.settings;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.fragments.webview.WebViewFragment;

/**
 * Drawer page: the terms of use, a web page whose address is R.string.cgu_url.
 */
public class CGUFragment extends WebViewFragment {

    public static Fragment getInstance() {
        return new CGUFragment();
    }

    @Override
    protected Uri getStartUri() {
        return Uri.parse(getString(R.string.cgu_url));
    }
}
