/*
 * Shows a paged grid of social posts filtered by one tag and an optional network, with a header
 * banner targeted at that tag. The factory stores the tag, network and source in the fragment
 * arguments, and onCreate reads the tag and network back into fields. The base class then asks for
 * pages through sendRequest, which passes the tag id and network to the cached API and sends
 * results to the subscriber it was given. Tapping a cell whose view tag holds a SocialNews opens
 * it in the web view, with the tag name passed along.
 */
package com.gardenor.puresocle.fragments.listings.social;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.core.ads.prebid.adapters.EasyPrebidAdapter;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.webview.SocialWebViewActivity;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.premium.PremiumManager;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.object.SocialNews;
import com.gardenor.puresoclesdk.model.object.Tag;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;

public class TagFilterSocialNewsGridRecyclerFragment extends FilterSocialNewsGridRecyclerFragment {

    /**
     * Arguments are attached as a parcelable, then a string, then the source, and onCreate
     * extracts them in that same order, so the tag and network must stay in this sequence.
     */
    public static TagFilterSocialNewsGridRecyclerFragment getInstance(Tag tag, String network, String source) {
        TagFilterSocialNewsGridRecyclerFragment fragment = new TagFilterSocialNewsGridRecyclerFragment();
        new BundleManager().attachParcelable(tag).attachString(network).attachSource(source).into(fragment);
        return fragment;
    }

    private Tag mTag;
    private String mNetwork;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both fields are filled before super.onCreate, so they are already set when the base
        // class's creation code runs.
        mTag = (Tag) new BundleManager().from(this).extractParcelable();
        mNetwork = new BundleManager().from(this).extractString();

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // Views whose tag is not a SocialNews, including null tags, are ignored.
        if (view.getTag() instanceof SocialNews) {
            SocialWebViewActivity.openMe(getContext(), (SocialNews) view.getTag(), mSource, mTag.getName());
        }
    }

    //region ---------- REQUESTS
    @Override
    protected void sendRequest(int page, boolean forceReloadAll, BaseSubscriber subscriber) {
        // Asks for ten posts per page for this tag, limited to the stored network; forceRefresh
        // carries the caller's reload flag to the cache.
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.page = page;
        params.nbMax = 10;
        params.id = mTag.getId();
        params.network = mNetwork;
        params.forceRefresh = forceReloadAll;

        ObservableCache.get().getTagSocial(params)
                .subscribe(subscriber);
    }
    //endregion

    //region ---------- ADS
    @Override
    public EasyDfpBannerArgs getDfpBannerArgs() {
        // Premium users get null, so no banner arguments are built for them.
        if (PremiumManager.isPremium(getContext())) {
            return null;
        }

        EasyDfpBannerArgs args = new EasyDfpBannerArgs(requireContext(),
                getString(R.string.dfp_ad_unit_social),
                new AdManagerAdRequest.Builder())
                .prebidAdapter(new EasyPrebidAdapter(getString(R.string.prebid_request_id_social_banner)))
                .withCriteo();

        // The header position key is always set; the tag id and tag name keys let the ad request
        // be targeted at this tag, and the app version target is added last.
        args.addCustomTargeting(
                getString(R.string.dfp_key_target_position),
                getString(R.string.dfp_value_target_header)
        );
        args.addCustomTargeting(
                getString(R.string.dfp_key_target_tag_id),
                String.valueOf(mTag.getId())
        );
        args.addCustomTargeting(
                getString(R.string.dfp_key_target_tag_name),
                mTag.getName()
        );
        AdHelper.addAppVersionTarget(args);

        return args;
    }
    //endregion
}
