/*
 * Adds native ad slots to the horizontal paged list. Subclasses list the slot positions in
 * getNativeAdIndexes and give ad unit ids, from which the DFP and AdMob argument objects are
 * built. createNativeAdConfiguration turns every index into a SpecificNativeIndex with
 * getInsertType() and attaches the DFP args. setBecomeVisible calls requestInsert for each index
 * only while isSmartNativeLoaded is false, a flag that onResume clears. The adapter maps inserted
 * items by type: an AdMob NativeAd gets the large AdMob cell and holder, and anything else gets
 * the large Smart ones.
 */
package com.gardenor.puresocle.fragments.listings.base;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.gardenor.core.ads.easy.nativead.util.EasyNativeAdRecyclerConfiguration;
import com.gardenor.core.ads.easy.nativead.util.SpecificNativeIndex;
import com.gardenor.core.ads.google.admob.models.EasyAdMobNativeArgs;
import com.gardenor.core.ads.google.dfp.models.EasyDfpNativeArgs;
import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.ads.smart.SmartNativeAdResponse;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.views.viewholder.admob.AdMobNativeViewHolder;
import com.gardenor.puresocle.views.viewholder.admob.LargeAdMobNativeViewHolder;
import com.gardenor.puresocle.views.viewholder.smart.LargeSmartNativeViewHolder;
import com.gardenor.puresocle.views.viewholder.smart.SmartNativeViewHolder;

import java.util.ArrayList;

/**
 * Generic class to add native Ad in horizontal Recycler View
 * <p>
 * Support
 * <p>
 * AdMob
 * DFP
 * Smart
 */


public abstract class NativeAdsHorizontalReloadRecyclerFragment<T extends Parcelable> extends HorizontalReloadRecyclerFragment<T> {
    /**
     * Taken from getNativeAdIndexes in onCreate. loadNativeAds requests one insert at each
     * position and skips them all when this is null.
     */
    private int[] mNativesIndexes;
    /**
     * Guards setBecomeVisible so the inserts are requested once, until onResume clears the flag
     * again.
     */
    private boolean isSmartNativeLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNativesIndexes = getNativeAdIndexes();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Requests the ad inserts as soon as the view exists, after the base classes have built
        // the recycler.
        setBecomeVisible();
        return rootView;
    }

    public abstract class Adapter extends BaseRecyclerFragment<T>.BaseRecyclerAdapter {

        /**
         * Empty by default; getSource returns it.
         */
        protected String mSource = "";

        public Adapter(EasyRecyclerContainerView<T> recyclerContainerView) {
            super(recyclerContainerView);
        }

        /**
         * Any inserted item that is not an AdMob NativeAd gets the Smart layout, so a new ad type
         * needs its own branch both here and in onCreateViewHolder.
         */
        @Override
        protected int getDataViewType(DataContainer dataContainer, int position) {
            Object obj = dataContainer.getData();

            if (obj instanceof NativeAd) {
                return R.layout.cell_native_admob_large_ad;
            } else {
                return R.layout.cell_native_smart_large;
            }

        }

        /**
         * The view type is the layout id chosen by getDataViewType, so the holder choice mirrors
         * that mapping.
         */
        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View cellView, ViewGroup parent, int viewType) {
            if (viewType == R.layout.cell_native_admob_large_ad) {
                return new LargeAdMobNativeViewHolder(cellView);
            } else {
                return new LargeSmartNativeViewHolder(cellView);

            }
        }


        /**
         * Items that match neither type are left unbound. The casts need the holders built in
         * onCreateViewHolder to be of these holder types.
         */
        @Override
        protected void onBindInsertData(RecyclerView.ViewHolder holder, Object insertData, int viewType, int position) {

            if (insertData instanceof NativeAd) {
                ((AdMobNativeViewHolder) holder).bind((NativeAd) insertData);
            } else if (insertData instanceof SmartNativeAdResponse) {
                ((SmartNativeViewHolder) holder).bind((SmartNativeAdResponse) insertData);
            }

        }

        protected String getSource() {
            return mSource;

        }
    }


    // AdMob native ad arguments, null when no ad unit is set
    public EasyAdMobNativeArgs getAdMobNativeAdArgs() {
        // 0 means no string resource. Otherwise the id is resolved to its string and passed to
        // AdHelper with 2 and an empty string.
        if (getAdMobNativeAdId() != 0) {
            return AdHelper.getAdMobNativeAdArgs((getString(getAdMobNativeAdId())), 2, "");
        }
        return null;
    }


    // DFP native ad arguments, null when no ad unit is set
    public EasyDfpNativeArgs getDfpNativeAdArgs() {
        // As above, but the resolved id goes to AdHelper with 3 and a non-null context.
        if (getDfpNativeAdId() != 0) {
            return AdHelper.getDfpNativeAdArgs(getContext().getString(getDfpNativeAdId()),
                    3, requireContext());
        }
        return null;
    }


    protected abstract EasySmartArgs getSmartArgsNative();

    /**
     * String resource id of the DFP native ad unit, or 0 for none.
     */
    protected abstract int getDfpNativeAdId();

    /**
     * String resource id of the AdMob native ad unit, or 0 for none.
     */
    protected abstract int getAdMobNativeAdId();


    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume so that the next setBecomeVisible call requests the inserts
        // again. onResume itself does not request them.
        isSmartNativeLoaded = false;
    }

    private void loadNativeAds() {
        // Each index gets one requestInsert call, in array order; an empty array requests nothing.
        if (mNativesIndexes != null) {
            for (int i = 0; i < mNativesIndexes.length; i++) {
                requestInsert(mNativesIndexes[i]);
            }
        }

    }

    public void setBecomeVisible() {
        if (!isSmartNativeLoaded) {
            loadNativeAds();
            isSmartNativeLoaded = true;
        }
    }

    /**
     * Mode given to every slot built in createNativeAdConfiguration; 0 unless a subclass overrides
     * it.
     */
    public int getInsertType() {
        return 0;
    }

    /**
     * Comment configurer les native ad : list contenant
     * ===> position ou alors les native ad apparaitront dans la list
     * ===> Arguments dfp qui vont fournir configuration native ad
     */
    @Override
    public EasyNativeAdRecyclerConfiguration createNativeAdConfiguration() {
        // Null when getDfpNativeAdId() is 0. It is passed to AdHelper and the builder unchanged.
        EasyDfpNativeArgs dfpNativeAdArgs = getDfpNativeAdArgs();

        // on va définir les positions des native ads, toutes avec les mêmes params
        int[] nativeAdIndexes = getNativeAdIndexes();
        ArrayList<SpecificNativeIndex> idxs = new ArrayList<>();

        // Example: indexes {2, 7} give two slots, (2, getInsertType()) and (7, getInsertType()).
        for (int i = 0; i < nativeAdIndexes.length; i++) {
            int idx = nativeAdIndexes[i];
            idxs.add(new SpecificNativeIndex(idx, getInsertType()));
        }

        AdHelper.addAppVersionTarget(dfpNativeAdArgs);
        return EasyNativeAdRecyclerConfiguration.specific(idxs).addDfpArgs(dfpNativeAdArgs).build();
    }

    /**
     * Liste des indexes où les natives ad doivent apparaître dans la list
     */
    protected int[] getNativeAdIndexes() {
        // No slots by default, so no inserts are requested and the configuration gets an empty
        // index list.
        return new int[0];
    }

}
