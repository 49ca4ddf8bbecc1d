/*
 * Edito listing used from menu entries, which adds analytics screen and load-more tagging keyed by
 * a label looked up from the edito id. Factories can bundle an adapter delegate, a banner config
 * and per-position native ad configs. Bundled native configs replace the parent's ad slot
 * positions and Smart args, and the label is also sent as banner targeting. Premium users get no
 * native slots and no banner.
 */
package com.gardenor.puresocle.fragments.listings.edito;

import android.os.Bundle;
import android.util.SparseArray;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.core.ads.prebid.adapters.EasyPrebidAdapter;
import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.delegate.adapter.NewsAdapterDelegate;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.premium.PremiumManager;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresocle.utils.BundleManager;

public class MenuEditoVerticalGridRecyclerFragment extends EditoVerticalGridRecyclerFragment {

    /**
     * Bundles only the id, so default ad slots and Smart args apply.
     */
    public static MenuEditoVerticalGridRecyclerFragment getInstance(long tagId) {
        MenuEditoVerticalGridRecyclerFragment toReturn = new MenuEditoVerticalGridRecyclerFragment();
        new BundleManager().attachId(tagId)
                .into(toReturn);
        return toReturn;
    }

    /**
     * Adds an adapter delegate to the arguments along with the id.
     */
    public static MenuEditoVerticalGridRecyclerFragment getInstance(long tagId, NewsAdapterDelegate adapterDelegate) {
        MenuEditoVerticalGridRecyclerFragment toReturn = new MenuEditoVerticalGridRecyclerFragment();
        BundleManager manager = new BundleManager();
        manager.attachAdapterDelegate(adapterDelegate)
                .into(toReturn);
        manager.attachId(tagId)
                .into(toReturn);
        return toReturn;
    }

    /**
     * Also bundles a banner config and native ad configs keyed by list position, which
     * getNativeAdIndexes and getSmartArgsNative read back.
     */
    public static MenuEditoVerticalGridRecyclerFragment getInstance(long tagId, NewsAdapterDelegate adapterDelegate, SparseArray<EasySmartArgs> nativeAdIds, EasySmartArgs easyBannerArgs) {
        MenuEditoVerticalGridRecyclerFragment toReturn = new MenuEditoVerticalGridRecyclerFragment();
        BundleManager manager = new BundleManager();
        manager.attachAdapterDelegate(adapterDelegate)
                .into(toReturn);
        manager.attachId(tagId)
                .into(toReturn);
        manager.attachBanner(easyBannerArgs).into(toReturn);
        manager.attachNativeAdIds(nativeAdIds).into(toReturn);
        return toReturn;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so getEditoId is already read from the arguments before the
        // label is computed.
        super.onCreate(savedInstanceState);

        TagManager.ga().screen(getLabel(getEditoId())).tag();
        BatchUtil.INSTANCE.tagScreen(getLabel(getEditoId()));
    }

    @Override
    public void tagLoadMore() {
        // The label is suffixed with "_main", e.g. id 14 gives "TV_main"; an unknown id gives
        // "_main".
        TagManager.ga().event(Category.UX, "Loadmore")
                .label(String.format("%1$s_main", getLabel(getEditoId())))
                .tag();
    }

    /**
     * Maps fixed edito ids to analytics labels, returning "" for any other id. Several ids share a
     * label: 14, 388 and 915 all give "TV".
     */
    private String getLabel(long id) {
        if (id == 910) {
            return "Youtubers";
        }
        if (id == 14) {
            return "TV";
        }
        if (id == 40) {
            return "News";
        }
        if (id == 55) {
            return "Beauty";
        }
        if (id == 131) {
            return "Media";

        }
        if (id == 164) {
            return "Kingship";

        }
        if (id == 184) {
            return "Zapping";

        }
        if (id == 194) {
            return "Business";

        }
        if (id == 199) {
            return "Series";

        }
        if (id == 272) {
            return "Fashion";

        }
        if (id == 280) {
            return "Music";

        }
        if (id == 388) {
            return "TV";

        }
        if (id == 510) {
            return "Hairdressing";

        }
        if (id == 522) {
            return "Selection";

        }
        if (id == 589) {
            return "Wedding";

        }
        if (id == 911) {
            return "Ciné Série";

        }
        if (id == 912) {
            return "Buzz";

        }
        if (id == 913) {
            return "Sport";

        }
        if (id == 914) {
            return "Music";

        }
        if (id == 915) {
            return "TV";

        }
        if (id == 916) {
            return "Gaming";

        }
        if (id == 2011) {
            return "Fashion";

        }
        if (id == 2022) {
            return "Beauty";

        }
        if (id == 2023) {
            return "Jewelry";
        }
        return "";
    }

    @Override
    protected int[] getNativeAdIndexes() {
        // Premium users get an empty array, so no native slots are placed.
        if(PremiumManager.isPremium(getContext())){
            return new int[0];
        }
        // Bundled keys become the slot positions, in the SparseArray's ascending key order; e.g.
        // keys 8 and 3 give {3, 8}. With nothing bundled, the parent's {3} applies.
        SparseArray<EasySmartArgs> nativeAdsIds = new BundleManager().from(this).extractNativeAdIds();
        if (nativeAdsIds != null) {
            int[] toReturn = new int[nativeAdsIds.size()];
            for (int i = 0; i < nativeAdsIds.size(); i++) {
                toReturn[i] = nativeAdsIds.keyAt(i);
            }
            return toReturn;
        }
        return super.getNativeAdIndexes();
    }

    @Override
    protected EasySmartArgs getSmartArgsNative() {
        if (PremiumManager.isPremium(getContext())) {
            return null;
        }
        // The first bundled entry is used, whatever its key.
        SparseArray<EasySmartArgs> nativeAdsIds = new BundleManager().from(this).extractNativeAdIds();
        if (nativeAdsIds != null && nativeAdsIds.size() > 0) {
            return nativeAdsIds.valueAt(0);
        }
        // Falls back to the parent's Smart args when nothing, or an empty array, was bundled.
        return super.getSmartArgsNative();
    }

    @Override
    public EasyDfpBannerArgs getDfpBannerArgs() {
        if (PremiumManager.isPremium(getContext())) {
            return null;
        }
        // Unlike the parent banner, this one also targets by edito id and by label; an unmapped id
        // sends an empty tag name.
        EasyDfpBannerArgs dfpBannerArgs = new EasyDfpBannerArgs(requireContext(), getString(R.string
                       .dfp_ad_unit_tag),
                                                                        new AdManagerAdRequest.Builder())
                .prebidAdapter(new EasyPrebidAdapter(getString(R.string.prebid_request_id_tag_banner))).withCriteo();
        dfpBannerArgs.addCustomTargeting(getString(R.string
                                                          .dfp_key_target_position), getString(R.string.dfp_value_target_header));
        dfpBannerArgs.addCustomTargeting(getString(R.string.dfp_key_target_tag_id), String.valueOf(getEditoId()));
        dfpBannerArgs.addCustomTargeting(getString(R.string.dfp_key_target_tag_name), String.valueOf(getLabel(getEditoId())));
        AdHelper.addAppVersionTarget(dfpBannerArgs);

        return dfpBannerArgs;
    }
}
