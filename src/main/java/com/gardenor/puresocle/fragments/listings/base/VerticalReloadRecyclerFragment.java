/*
 * Sets up paged vertical lists with swipe to refresh, a DFP banner header, padding around the list
 * and spacing between cells. onCreateView adds a PaddingItemDecoration and then calls
 * updateRecylerPadding, which needs that decoration to exist; the banner container gets the bottom
 * padding. Native ad slots are built from getInsertIndexes paired with getInsertPositionModes, and
 * the native argument getters return null unless overridden. requestPage also calls tagLoadMore,
 * empty here, once the page counter is past 2.
 */
package com.gardenor.puresocle.fragments.listings.base;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.gardenor.core.ads.easy.nativead.util.EasyNativeAdRecyclerConfiguration;
import com.gardenor.core.ads.easy.nativead.util.SpecificNativeIndex;
import com.gardenor.core.ads.google.admob.models.EasyAdMobNativeArgs;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.core.ads.google.dfp.models.EasyDfpNativeArgs;
import com.gardenor.core.ads.prebid.adapters.EasyPrebidAdapter;
import com.gardenor.core.ads.smart.models.EasyBasicSmartResponse;
import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.ads.smart.SmartNativeAdResponse;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.premium.PremiumManager;
import com.gardenor.puresocle.views.itemdecoration.InnerSpaceItemDecoration;
import com.gardenor.puresocle.views.itemdecoration.PaddingItemDecoration;

import java.util.ArrayList;

/**
 * Class de base permettant la gestion de listes verticales
 * principalement avec une pagination, une banniere pub et un pull to refresh
 */


public abstract class VerticalReloadRecyclerFragment<T extends Parcelable> extends BaseRecyclerFragment<T> {

    /**
     * Created in onCreateView. updateRecylerPadding dereferences it, so that method must not run
     * before the view is created.
     */
    private PaddingItemDecoration mPaddingItemDecoration;

    /**
     * Starts true and is returned by hasNextPage(); subclasses clear it with setHasNextPage to
     * stop paging.
     */
    protected boolean hasNextPage = true;

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mPaddingItemDecoration = new PaddingItemDecoration(getContainerPaddingSide());
        getRecyclerView().addItemDecoration(mPaddingItemDecoration);

        updateRecylerPadding();
        int paddingBottom = getContainerPaddingTopBottom();
        // hasBanner() returns true in this class, so the banner container gets this padding unless
        // a subclass turns the banner off.
        if (hasBanner()) {
            getBannerContainer().setPadding(0, 0, 0, paddingBottom);
        }
        return view;
    }

    /**
     * With a banner, the top padding is 0 so the list starts right under the banner header. The
     * bottom padding is always applied, and turning off clipToPadding lets items scroll through
     * it. The decoration's side margins are also refreshed, so the method can be called again
     * after a configuration change.
     */
    protected void updateRecylerPadding() {
        int paddingTop = hasBanner() ? 0 : getContainerPaddingTopBottom();
        int paddingBottom = getContainerPaddingTopBottom();
        getRecyclerView().setClipToPadding(false);
        getRecyclerView().setPadding(0, paddingTop, 0, paddingBottom);
        mPaddingItemDecoration.setMargins(getContainerPaddingSide());
    }

    public abstract int getContainerPaddingSide();

    public abstract int getDecorationPaddingTopBottom();

    public abstract int getDecorationPaddingSide();

    /**
     * Spacing between cells comes from the decoration values, which are separate from the
     * container side padding above.
     */
    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new InnerSpaceItemDecoration(getDecorationPaddingTopBottom(), getDecorationPaddingSide());
    }

    /**
     * Two columns by default; VerticalOrientationGridRecyclerFragment reads the count from
     * resources instead.
     */
    @Override
    public int getNbColumns() {
        return 2;
    }

    @Override
    public boolean hasNextPage() {
        return hasNextPage;
    }

    @Override
    public boolean isPageable() {
        return true;
    }

    @Override
    protected boolean hasSwipeToRefresh() {
        return true;
    }

    public int getContainerPaddingTopBottom() {
        return (int) getResources().getDimension(R.dimen.vertical_listing_recycler_padding_top_bottom);
    }

    @Override
    protected int getErrorLayoutId() {
        return R.layout.view_error_vertical;
    }

    public abstract class Adapter extends BaseRecyclerFragment<T>.BaseRecyclerAdapter {

        public Adapter(EasyRecyclerContainerView<T> recyclerContainerView) {
            super(recyclerContainerView);
        }

    }


    @Override
    public boolean hasBanner() {
        return true;
    }


    /**
     * Comment configurer les native ad : list contenant
     * ===> position ou alors les native ad apparaitront dans la list
     * ===> Arguments dfp qui vont fournir configuration native ad
     */
    @Override
    public EasyNativeAdRecyclerConfiguration createNativeAdConfiguration() {
        // With the default getDfpNativeAdArgs this is null, and it is passed to AdHelper and the
        // builder unchanged.
        EasyDfpNativeArgs dfpNativeAdArgs = getDfpNativeAdArgs();

        int[] insertIndexes = getInsertIndexes();

        int[] insertPositionModes = getInsertPositionModes();

        ArrayList<SpecificNativeIndex> idxs = new ArrayList<>();

        for (int i = 0; i < insertIndexes.length; i++) {
            int idx = insertIndexes[i];
            // Missing modes default to 0. Example: indexes {3, 10, 20} with modes {1, 2} give
            // slots (3, 1), (10, 2) and (20, 0); modes beyond the last index are ignored.
            int mode = (insertPositionModes.length > i) ? insertPositionModes[i] : 0;
            idxs.add(new SpecificNativeIndex(idx, mode));
        }

        AdHelper.addAppVersionTarget(dfpNativeAdArgs);
        return EasyNativeAdRecyclerConfiguration.specific(idxs).addDfpArgs(dfpNativeAdArgs).build();
    }

    /**
     * Liste des indexes où les natives ad doivent apparaître dans la list
     */
    public int[] getInsertIndexes() {
        // No slots unless a subclass overrides this.
        return new int[0];
    }

    /**
     * Mode de position de chaque native ad, dans l'ordre des indexes
     */
    public int[] getInsertPositionModes() {
        // Empty by default, so every slot gets mode 0.
        return new int[0];
    }


    public Class<? extends EasyBasicSmartResponse> getSmartNativeAdClass() {
        return SmartNativeAdResponse.class;
    }

    protected EasySmartArgs getSmartArgsNative() {
        return null;
    }

    public EasyDfpNativeArgs getDfpNativeAdArgs() {
        return null;
    }

    public EasyAdMobNativeArgs getAdMobNativeAdArgs() {
        return null;
    }


    @Override
    public EasyDfpBannerArgs getDfpBannerArgs() {
        // Premium users get null, so no banner request is built.
        if (PremiumManager.isPremium(getContext())) {
            return null;
        }

        // Builds the header banner request. The ad unit and the Prebid request id come from string
        // resources, Criteo is enabled, a position target is set to the header value, and AdHelper
        // adds the app version target.
        EasyDfpBannerArgs bannerArgs = new EasyDfpBannerArgs(requireContext(), getString(R.string.dfp_ad_unit_tag), new AdManagerAdRequest.Builder())
                .prebidAdapter(new EasyPrebidAdapter(getString(R.string.prebid_request_id_tag_banner)))
                .withCriteo();
        bannerArgs.addCustomTargeting(getString(R.string.dfp_key_target_position), getString(R.string.dfp_value_target_header));
        AdHelper.addAppVersionTarget(bannerArgs);

        return bannerArgs;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBannerClicked(View bannerView) {
        super.onBannerClicked(bannerView);
    }

    @Override
    public void requestPage(boolean forceReloadAll) {
        super.requestPage(forceReloadAll);
        // Runs after the base step. Example: an mCurrentPage of 3 calls tagLoadMore, while 0 to 2
        // do not; how the counter moves up is left to subclasses.
        if (mCurrentPage > 2) {
            tagLoadMore();
        }
    }

    /**
     * Empty hook for subclasses, called from requestPage.
     */
    public void tagLoadMore() {

    }
}
