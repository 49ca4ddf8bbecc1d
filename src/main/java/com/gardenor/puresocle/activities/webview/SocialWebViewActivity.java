/*
 * Shows one social post: openMe puts the post's address, the whole SocialNews parcelable, the
 * source and an optional title into the intent. BaseCoordinatorActivity then asks this class for
 * toolbar params and for the content fragment. Both read the same intent: the title from the
 * post's author, the page from the address. Back walks the web page history before leaving the
 * screen.
 */
package com.gardenor.puresocle.activities.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.coordinator.models.EasyToolbarParams;
import com.gardenor.puresocle.activities.base.BaseCoordinatorActivity;
import com.gardenor.puresocle.fragments.webview.WebViewFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.model.object.SocialNews;

/**
 * A social network post (Facebook, Twitter, YouTube...) shown in the in-app browser, titled with
 * its author. Opening it is tagged with the network.
 */
public class SocialWebViewActivity extends BaseCoordinatorActivity {

    public static void openMe(Context context, SocialNews socialNews, String source, String tagName) {
        // A null post or one without an address opens nothing.
        if (socialNews == null || TextUtils.isEmpty(socialNews.url)) {
            return;
        }
        Intent intent = new Intent(context, SocialWebViewActivity.class);
        BundleManager bm = new BundleManager()
                .attachUri(Uri.parse(socialNews.url))
                .attachParcelable(socialNews)
                .attachSource(source);
        // The title extra is added only when non-empty, so an empty tag name leaves it unset.
        if (!TextUtils.isEmpty(tagName)) {
            bm.attachTitle(tagName);
        }
        bm.into(intent);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context that is
        // not an Activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activateHomeAsUp();
        // Tagged only on first creation, so rotation does not count a second open.
        if (savedInstanceState == null) {
            SocialNews socialNews = getSocialNews();
            // A missing post or an empty network is tagged with the label "unknown".
            String network = socialNews != null ? socialNews.getSocialnetwork() : null;
            TagManager.ga().event(Category.OPEN, "Social_Post")
                    .label(TextUtils.isEmpty(network) ? "unknown" : network)
                    .tag();
        }
    }

    private SocialNews getSocialNews() {
        // Read from the intent on each call rather than cached; it gives null when the extra is
        // absent.
        return (SocialNews) new BundleManager().from(this).extractParcelable();
    }

    @Override
    public EasyToolbarParams createToolbarParams() {
        EasyToolbarParams params = super.createToolbarParams();
        SocialNews socialNews = getSocialNews();
        if (socialNews != null) {
            // The full name is preferred and the username is the fallback. Without a post, the
            // base title stays.
            params.title = !TextUtils.isEmpty(socialNews.getFullname()) ? socialNews.getFullname() : socialNews.getUsername();
        }
        return params;
    }

    @Override
    public Fragment getContentFragment() {
        // The whole intent is handed over, so the fragment reads the address itself.
        return WebViewFragment.getInstance(getIntent());
    }

    @Override
    public void onBackPressed() {
        Fragment content = getSupportFragmentManager().findFragmentById(com.gardenor.puresocle.R.id.easy_home_content_fragment);
        // goBack returning true means the back press was used to move back in the page history;
        // otherwise the screen closes as usual.
        if (content instanceof WebViewFragment && ((WebViewFragment) content).goBack()) {
            return;
        }
        super.onBackPressed();
    }
}
