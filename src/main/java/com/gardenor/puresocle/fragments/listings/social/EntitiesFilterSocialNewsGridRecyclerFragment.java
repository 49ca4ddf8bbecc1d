/*
 * Shows a paged social news grid filtered by one network, with the entity list used only for
 * banner ad targeting. getInstance stores the network, the entities and the source in the fragment
 * arguments, and onCreate reads the first two back before the parent's setup runs. sendRequest
 * asks ObservableCache for ten items per page, and getDfpBannerArgs builds header banner arguments
 * that target the entities.
 */
package com.gardenor.puresocle.fragments.listings.social;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.core.ads.prebid.adapters.EasyPrebidAdapter;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.object.Entity;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;
import java.util.List;

public class EntitiesFilterSocialNewsGridRecyclerFragment extends FilterSocialNewsGridRecyclerFragment {

    private String mNetwork;

    public static EntitiesFilterSocialNewsGridRecyclerFragment getInstance(
            ArrayList<Parcelable> entities,
            String network,
            String source) {
        EntitiesFilterSocialNewsGridRecyclerFragment instance = new EntitiesFilterSocialNewsGridRecyclerFragment();
        // The attach order is network string, entity list, then source; the parent reads the
        // source in its own onCreate.
        new BundleManager()
                .attachString(network)
                .attachParcelableList(entities)
                .attachSource(source)
                .into(instance);
        return instance;
    }

    private ArrayList<Entity> mEntities;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so both fields are set while the parent's onCreate runs.
        mEntities = new BundleManager().from(this).extractParcelableList();
        mNetwork = new BundleManager().from(this).extractString();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void sendRequest(
            int page, boolean forceRefresh,
            BaseSubscriber baseSubscriber) {
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.page = page;
        // Asks for 10 items per page, the same count the parent uses to detect the last page: a
        // reply with fewer than 10 items stops paging.
        params.nbMax = 10;
        params.forceRefresh = forceRefresh;
        // Only the network filters the request; the entities are not sent.
        params.network = mNetwork;
        ObservableCache
                .get()
                .getSocialEntities(params)
                .subscribe(baseSubscriber);
    }

    @Override
    public EasyDfpBannerArgs getDfpBannerArgs() {
        // Header banner with Prebid and Criteo added, targeted to the header position.
        EasyDfpBannerArgs args = new EasyDfpBannerArgs(requireContext(), getString(R.string.dfp_ad_unit_social), new AdManagerAdRequest.Builder())
                .prebidAdapter(new EasyPrebidAdapter(getString(R.string.prebid_request_id_social_banner))).withCriteo();
        args.addCustomTargeting(getString(R.string.dfp_key_target_position), getString(R.string.dfp_value_target_header));
        // Entity targeting is added only when there are entities. The id and name lists stay in
        // step, so two entities give two ids and two names in the same order.
        if (!IterUtil.isEmpty(mEntities)) {
            List<String> entity_ids = new ArrayList<>();
            List<String> entity_names = new ArrayList<>();
            for (Entity e : mEntities) {
                entity_ids.add(String.valueOf(e.getId()));
                entity_names.add((e.getName()));
            }
            args.addCustomTargeting(getString(R.string.dfp_key_target_entity_id), entity_ids);
            args.addCustomTargeting(getString(R.string.dfp_key_target_entity_name), entity_names);
        }
        // App version targeting is added whether or not there are entities.
        AdHelper.addAppVersionTarget(args);
        return args;
    }
}
