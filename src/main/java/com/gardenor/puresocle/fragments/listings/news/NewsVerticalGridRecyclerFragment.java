/*
 * Base for vertical news grids whose view types, holders, binding and decoration padding come from
 * an AdapterDelegate. That delegate is either the one passed in the arguments or a
 * NewsAdapterDelegate by default. Native ads are inserted at the indexes a subclass returns from
 * getNativeAdIndexes unless the user is premium, and the subclass also supplies the AdMob and Ad
 * Manager unit ids, where an id of 0 turns that source off. onCreate must run first because it
 * sets both the insert indexes and the delegate; onViewCreated then makes the fragment the
 * delegate's click listener, and every resume after the first reloads the inserts.
 */
package com.gardenor.puresocle.fragments.listings.news;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdSize;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.ads.google.admob.models.EasyAdMobNativeArgs;
import com.gardenor.core.ads.google.dfp.models.EasyDfpArgs;
import com.gardenor.core.ads.google.dfp.models.EasyDfpNativeArgs;
import com.gardenor.core.ads.prebid.adapters.EasyPrebidAdapter;
import com.gardenor.core.ads.smart.models.EasyBasicSmartResponse;
import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.data.ads.smart.SmartNativeAdResponse;
import com.gardenor.puresocle.data.sections.models.PureSectionHeader;
import com.gardenor.puresocle.delegate.adapter.NewsAdapterDelegate;
import com.gardenor.puresocle.delegate.adapter.base.AdapterDelegate;
import com.gardenor.puresocle.fragments.listings.base.VerticalOrientationGridRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.base.VerticalReloadRecyclerFragment;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.premium.PremiumManager;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.viewholder.sections.header.ContainerViewHolder;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.util.collection.IterUtil;

import com.google.android.gms.ads.nativead.NativeAdOptions;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class NewsVerticalGridRecyclerFragment<T extends Parcelable> extends VerticalOrientationGridRecyclerFragment<T> implements View.OnClickListener {

    /**
     * Shared empty array meaning no position targeting. getDfpNativeAdArgs takes the plain
     * AdHelper path when it sees length 0.
     */
    protected static final int[] NO_NATIVE_BANNER_POSITIONS = new int[0];


    /**
     * Lets the first onResume pass without reloading inserts; every later resume reloads them.
     */
    private boolean mFirstResume = true;
    /**
     * Read once in onCreate, so later changes to what getNativeAdIndexes returns do not affect
     * this instance.
     */
    private int[] mNativesIndexes;

    /**
     * All three padding getters forward to mAdapterDelegate with the current context, so they need
     * onCreate to have set the delegate.
     */
    @Override
    public int getDecorationPaddingSide() {
        return mAdapterDelegate.getDecorationPaddingSide(getContext());
    }

    @Override
    public int getDecorationPaddingTopBottom() {
        return mAdapterDelegate.getDecorationPaddingTopBottom(getContext());
    }

    @Override
    public int getContainerPaddingSide() {
        return mAdapterDelegate.getContainerPaddingSide(getContext());
    }

    @Override
    public void onClick(View v) {
        // With no data, the article screen gets a null list and position 0; otherwise it gets a
        // copy and the tapped index. The screen is titled with the other-articles string and
        // labelled by getSource().
        if (v.getTag() instanceof NewsBase) {
            ArticleActivity.openMe((Activity) v.getContext(),
                    ((NewsBase) v.getTag()).getId(),
                    IterUtil.isEmpty(getData()) ? null : new ArrayList(getData()),
                    IterUtil.isEmpty(getData()) ? 0 : getData().indexOf(v.getTag()),
                    getResources().getString(R.string.other_articles), getSource());
        }
    }

    @Override
    protected Class<?> getDataClass() {
        return NewsBase.class;
    }

    protected String getSource() {
        return "Articles List";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The indexes are captured before the delegate is chosen; subclasses provide them by
        // overriding getNativeAdIndexes.
        mNativesIndexes = getNativeAdIndexes();
        initDelegate();
    }

    public void initDelegate() {
        // A delegate stored in the arguments wins. Without one, the overridable getDefaultDelegate
        // is used.
        AdapterDelegate adapterDelegate = new BundleManager().from(this).extractAdapterDelegate();

        if (adapterDelegate != null) {
            this.mAdapterDelegate = adapterDelegate;
        } else {
            this.mAdapterDelegate = getDefaultDelegate();
        }
    }

    public AdapterDelegate getDefaultDelegate() {
        return new NewsAdapterDelegate();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapterDelegate.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows the initial load, so only later resumes refresh the inserted
        // ads.
        if (mFirstResume) {
            mFirstResume = false;
        } else {
            reloadInserts();
        }
    }

    @Override
    public int[] getInsertIndexes() {
        // Returns no indexes while detached, for premium users, or when the subclass gave none;
        // otherwise returns the array captured in onCreate.
        if (!isAdded()) {
            return new int[0];
        }

        if (hasNativeAds()) {
            return mNativesIndexes;
        }
        return new int[0];
    }

    public ViewGroup getHeaderView() {
        return null;
    }

    protected abstract int getAdMobNativeAdId();

    @Override
    public EasyAdMobNativeArgs getAdMobNativeAdArgs() {
        // An id of 0 means no AdMob native ads. Otherwise the id is resolved as a string resource
        // to name the unit.
        if (getAdMobNativeAdId() != 0) {
            return AdHelper.getAdMobNativeAdArgs(getString(getAdMobNativeAdId()), 3, "");
        }
        return null;
    }

    protected Map<String, Object> getDFPTargeting() {
        return Collections.emptyMap();
    }

    protected abstract int getDfpNativeAdId();

    protected int getPrebidNativeBannerId() {
        return 0;
    }

    protected int[] getNativeBannerPositionIds() {
        return NO_NATIVE_BANNER_POSITIONS;
    }

    /**
     * Default value passed as the media aspect ratio on both Ad Manager paths.
     */
    protected int getGoogleNativeMediaAspectRatio() {
        return 3;
    }

    /**
     * The default of no indexes leaves hasNativeAds false, so no native ads are inserted unless a
     * subclass overrides this.
     */
    protected int[] getNativeAdIndexes() {
        return new int[0];
    }

    @Override
    public EasyDfpNativeArgs getDfpNativeAdArgs() {
        if (getDfpNativeAdId() != 0) {
            EasyDfpNativeArgs easyDfpNativeArgs;
            // Without position ids, the shared AdHelper args are used. With them, the request is
            // built here with banner sizes, position targeting, optional Prebid and the app
            // version.
            int[] nativeAdPositions = getNativeBannerPositionIds();
            if (nativeAdPositions.length == 0) {
                easyDfpNativeArgs = AdHelper.getDfpNativeAdArgs(getString(getDfpNativeAdId()), getGoogleNativeMediaAspectRatio(), requireContext());
            } else {
                int prebidNativeBannerId = getPrebidNativeBannerId();
                List<String> positions = new ArrayList<>();
                for (int adPositionId : nativeAdPositions) {
                    // Each resource id becomes a position value, and one device-specific value is
                    // appended after the loop. With two ids on a phone, the targeting holds three
                    // values, and the last one is the native position.
                    positions.add(getString(adPositionId));
                }

                List<AdSize> bannerSizes = new ArrayList<>();
                // Tablets request the tablet banner sizes and the inread2 position; phones request
                // the smartphone sizes and the native position. The pave sizes are added in both
                // cases.
                if (getResources().getBoolean(R.bool.is_tablet)) {
                    bannerSizes.addAll(EasyDfpArgs.defaultTabletBannerAdSizes);
                    positions.add(getString(R.string.dfp_value_target_native_inread2));
                } else {
                    bannerSizes.addAll(EasyDfpArgs.defaultSmartphoneBannerAdSizes);
                    positions.add(getString(R.string.dfp_value_target_native));
                }
                bannerSizes.addAll(EasyDfpArgs.defaultPaveAdSizes);

                easyDfpNativeArgs = new EasyDfpNativeArgs.Builder(getString(getDfpNativeAdId()))
                        .setMediaAspectRatio(getGoogleNativeMediaAspectRatio())
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                        .requestBanners(bannerSizes.toArray(new AdSize[0]))
                        .addCustomTargeting(getString(R.string.dfp_key_target_position), positions)
                        .build();
                // Prebid is attached only for a non-zero id, and the returned args replace the
                // local one.
                if (prebidNativeBannerId != 0) {
                    easyDfpNativeArgs = easyDfpNativeArgs.prebidAdapter(new EasyPrebidAdapter(getString(prebidNativeBannerId)));
                }
                AdHelper.addAppVersionTarget(easyDfpNativeArgs);
            }

            // Extra targeting applies on both paths. String values are added singly and List
            // values as lists, while any other type is skipped; the empty default adds nothing.
            for (Map.Entry<String, Object> entry : getDFPTargeting().entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (value instanceof String) {
                    easyDfpNativeArgs.addCustomTargeting(key, (String) value);
                } else if (value instanceof List) {
                    easyDfpNativeArgs.addCustomTargeting(key, (List<String>) value);
                }
            }

            return easyDfpNativeArgs;
        }
        return null;
    }

    @Override
    public Class<? extends EasyBasicSmartResponse> getSmartNativeAdClass() {
        return SmartNativeAdResponse.class;
    }

    @Override
    public boolean hasNativeAds() {
        // Premium status overrides any configured indexes.
        if (PremiumManager.isPremium(getContext())) {
            return false;
        }

        return this.mNativesIndexes != null && this.mNativesIndexes.length > 0;
    }

    @Override
    public void onBannerClicked(View view) {
        super.onBannerClicked(view);
        // Logs the ad click to analytics after the parent's handling, setting custom dimension 53
        // to the listing name.
        TagManager.ga().event(Category.CRM, "Clic_Pub").customDimens(53, "Articles List").label("Clic_Pub").tag();
    }

    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView<T> easyRecyclerContainerView) {
        return new Adapter(easyRecyclerContainerView);
    }

    public class Adapter extends VerticalReloadRecyclerFragment<T>.Adapter {

        public Adapter(EasyRecyclerContainerView<T> recyclerContainerView) {
            super(recyclerContainerView);
        }

        @Override
        protected int getDataViewType(DataContainer data, int position) {
            // Section headers get a dedicated container view type; every other data row is typed
            // by the delegate.
            if (data.getData() instanceof PureSectionHeader) {
                return R.id.container_view_holder;
            }
            return mAdapterDelegate.getDataViewType(data, position);
        }

        @Override
        protected View onCreateCellView(ViewGroup parent, int viewType) {
            if (viewType == R.id.container_view_holder) {
                // Header cells are a bare FrameLayout built in code rather than inflated from a
                // layout.
                return new FrameLayout(NewsVerticalGridRecyclerFragment.this.getContext());
            }
            return super.onCreateCellView(parent, viewType);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View cell, ViewGroup parent, int viewType) {
            if (viewType == R.id.container_view_holder) {
                return new ContainerViewHolder(cell);
            }
            // Every other view type must be one the delegate knows, since the delegate creates its
            // holder.
            return mAdapterDelegate.onCreateViewHolder(cell, parent, viewType);
        }

        @Override
        protected void onBindInsertData(RecyclerView.ViewHolder holder, Object data, int viewType, int position) {
            // Inserted rows are bound entirely by the delegate.
            mAdapterDelegate.onBindInsertData(holder, data, viewType, position);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, Object data, int viewType, int adjustedPosition) {
            // Headers are filled with getHeaderView(), which is null unless a subclass overrides
            // it.
            if (data instanceof PureSectionHeader) {
                ((ContainerViewHolder) holder).bind(getHeaderView());
            } else {
                mAdapterDelegate.onBindData(holder, data, viewType, adjustedPosition);
            }
        }
    }
}
