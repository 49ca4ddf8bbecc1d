/*
 * Shows a URI in a WebViewFragment with an optional toolbar title. openMe packs the URI, and the
 * title when it is non-empty, into the intent. getContentFragment hands the whole intent to the
 * fragment, and createToolbarParams reads the title back for the toolbar.
 */
package com.gardenor.puresocle.activities.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.gardenor.core.coordinator.models.EasyToolbarParams;
import com.gardenor.puresocle.activities.base.BaseCoordinatorActivity;
import com.gardenor.puresocle.fragments.webview.WebViewFragment;
import com.gardenor.puresocle.utils.BundleManager;

public class WebViewActivity extends BaseCoordinatorActivity {

    public static void openMe(Context activity, Uri uri) {
        openMe(activity, null, uri);
    }

    public static void openMe(Context activity, String title, Uri uri) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        BundleManager bm = new BundleManager().attachUri(uri);
        // A null or empty title is left out of the extras rather than stored.
        if (!TextUtils.isEmpty(title)) {
            bm.attachString(title);
        }
        bm.into(intent);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activateHomeAsUp();

    }

    @Override
    public Fragment getContentFragment() {
        // The fragment receives the intent itself, so it reads the URI from the same extras that
        // openMe wrote.
        return WebViewFragment.getInstance(getIntent());
    }

    @Override
    public EasyToolbarParams createToolbarParams() {
        EasyToolbarParams toolbarParams = super.createToolbarParams();
        toolbarParams.title = new BundleManager().from(this).extractString();
        return toolbarParams;
    }
}
