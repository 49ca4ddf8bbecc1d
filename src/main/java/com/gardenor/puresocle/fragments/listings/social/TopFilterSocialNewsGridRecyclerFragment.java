/*
 * Shows a paged grid of top social posts for one network, with a header banner. The factory stores
 * the network and source in the fragment arguments, and onCreate reads the network back before the
 * base class is created. The base class asks for pages through sendRequest, which calls the cached
 * top-social endpoint and sends results to the subscriber it was given.
 */
package com.gardenor.puresocle.fragments.listings.social;

import android.os.Bundle;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.core.ads.prebid.adapters.EasyPrebidAdapter;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.premium.PremiumManager;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;

public class TopFilterSocialNewsGridRecyclerFragment extends FilterSocialNewsGridRecyclerFragment {

    /**
     * Only the network string and the source are attached, so onCreate extracts a single string.
     */
    public static TopFilterSocialNewsGridRecyclerFragment getInstance(String network, String source) {
        TopFilterSocialNewsGridRecyclerFragment fragment = new TopFilterSocialNewsGridRecyclerFragment();
        new BundleManager().attachString(network).attachSource(source).into(fragment);
        return fragment;
    }

    private String mNetwork;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the field is already set when the base class's creation
        // code runs.
        mNetwork = new BundleManager().from(this).extractString();
        super.onCreate(savedInstanceState);
    }

    //region ---------- REQUESTS
    @Override
    protected void sendRequest(int page, boolean forceReloadAll, BaseSubscriber subscriber) {
        // Pages hold ten posts, and forceRefresh carries the caller's reload flag to the cache.
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.page = page;
        params.nbMax = 10;
        // The platform value comes from the isTablet boolean resource, so the same code sends
        // "tabandroid" on tablet configurations and "android" on other devices.
        params.platform = getResources().getBoolean(R.bool.isTablet) ? "tabandroid" : "android";
        params.network = mNetwork;
        params.forceRefresh = forceReloadAll;

        ObservableCache.get().getTopSocial(params)
                .subscribe(subscriber);
    }
    //endregion

    //region ---------- ADS
    @Override
    public EasyDfpBannerArgs getDfpBannerArgs() {
        // Premium users get null, so no banner arguments are built.
        if (PremiumManager.isPremium(getContext())) {
            return null;
        }

        EasyDfpBannerArgs args = new EasyDfpBannerArgs(requireContext(),
                getString(R.string.dfp_ad_unit_social),
                new AdManagerAdRequest.Builder())
                .prebidAdapter(new EasyPrebidAdapter(getString(R.string.prebid_request_id_social_banner)))
                .withCriteo();

        // Only the header position targeting is added here, with no tag or app-version keys.
        args.addCustomTargeting(
                getString(R.string.dfp_key_target_position),
                getString(R.string.dfp_value_target_header)
        );

        return args;
    }
    //endregion
}
