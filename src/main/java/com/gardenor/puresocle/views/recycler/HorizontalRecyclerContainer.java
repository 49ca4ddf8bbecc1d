/*
 * Provides a paged, horizontally scrolling list container whose subclasses supply the data request
 * and the item cells, while this base adds the title header, spacing, error display and native ad
 * slots. An overriding requestPage calls this one first, which hides the error view and resets
 * mCurrentPage on a full reload; the subclass then increments the counter, fetches that page and
 * reports failures through showError. showError reads mData, which it shares with the subclass:
 * with no items it shows a full error layout, and with items it steps the page counter back and
 * offers a retry Snackbar. Ad insertion positions come from getNativeAdIndexes and are dropped for
 * premium users. The inner Adapter uses layout resource ids as view types and maps ad inserts to
 * their view holders.
 */
package com.gardenor.puresocle.views.recycler;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.gardenor.core.ads.easy.nativead.util.EasyNativeAdRecyclerConfiguration;
import com.gardenor.core.ads.easy.nativead.util.SpecificNativeIndex;
import com.gardenor.core.ads.google.admob.models.EasyAdMobNativeArgs;
import com.gardenor.core.ads.google.dfp.models.EasyDfpNativeArgs;
import com.gardenor.core.ads.smart.models.EasyBasicSmartResponse;
import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.ads.smart.SmartNativeAdResponse;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.premium.PremiumManager;
import com.gardenor.puresocle.utils.ErrorUtil;
import com.gardenor.puresocle.utils.ViewUtils;
import com.gardenor.puresocle.views.headers.ListingHeader;
import com.gardenor.puresocle.views.itemdecoration.EqualSpacesItemDecoration;
import com.gardenor.puresocle.views.viewholder.admob.AdMobNativeViewHolder;
import com.gardenor.puresocle.views.viewholder.admob.LargeAdMobNativeViewHolder;
import com.gardenor.puresocle.views.viewholder.smart.LargeSmartNativeViewHolder;
import com.gardenor.puresocle.views.viewholder.smart.SmartNativeViewHolder;
import com.gardenor.puresoclesdk.model.object.config.TagTheme;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;

/**
 * Implements the header click callback so getFixedHeader can register this container on the header
 * when a "more" label is set.
 */
public abstract class HorizontalRecyclerContainer<T extends Parcelable> extends EasyRecyclerContainerView<T>
        implements ListingHeader.OnHeaderClickListener {


    /**
     * Bundle keys for the header settings only; mCurrentPage and hasNextPage are not written to
     * the bundle.
     */
    private static final String TITLE = "title";
    private static final String TITLE_IMAGE = "title_image";
    private static final String TOOLBAR_TITLE_IMAGE = "toolbar_title_image";
    private static final String MORE = "more";

    protected int mTitleImage;
    protected int mToolbarTitleImage;
    protected String mTitle;
    /**
     * Number of the last page requested, 0 before any request. The movie subclass pre-increments
     * it before each request, requestPage(true) resets it, and showError steps it back after a
     * failure while items are shown.
     */
    protected int mCurrentPage = 0;
    /**
     * Returned by hasNextPage; starts true and is cleared through setHasNextPage, for example by
     * the movie list when a page comes back shorter than its page size.
     */
    protected boolean hasNextPage = true;
    protected String mMore;
    /**
     * Anchor for the error Snackbar; the constructor sets it to this container itself.
     */
    protected CoordinatorLayout mCoordinatorLayout;
    /**
     * Full-size error layout, made visible by showError only when no items are loaded and hidden
     * again at the start of every requestPage.
     */
    private View mEmptyView;

    private int mTypeError;

    @Override
    protected boolean hasSwipeToRefresh() {
        return false;
    }

    public HorizontalRecyclerContainer(Context context) {
        super(context);
        // The assignment compiles because this container is itself a CoordinatorLayout, so the
        // Snackbar attaches directly to it.
        mCoordinatorLayout = this;

        mRecyclerView.setHasFixedSize(true);
        // Calls onScrollRecyclerView once when the user starts dragging, not for each scrolled
        // frame and not for the fling or settle states.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    onScrollRecyclerView();
                }
            }
        });
        // Replaces only the left padding with the listing margin and keeps the other three sides.
        // With clipping to padding turned off, the first item starts inset, but items still scroll
        // through the padded strip.
        mRecyclerView.setPadding(getMargin(), getRecyclerView().getPaddingTop(),  getRecyclerView().getPaddingRight(), getRecyclerView().getPaddingBottom());
        mRecyclerView.setClipToPadding(false);

        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout errorContainer = new FrameLayout(getContext());

        // Inflated without a parent, so its root layout parameters are not applied; the wrapping
        // FrameLayout fills the container and sets the area it covers. It starts hidden.
        mEmptyView = inflater.inflate(getErrorLayoutId(), null, false);
        mEmptyView.setVisibility(GONE);

        errorContainer.addView(mEmptyView);
        addView(errorContainer, new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(TITLE, mTitle);
        outState.putInt(TITLE_IMAGE, mTitleImage);
        outState.putInt(TOOLBAR_TITLE_IMAGE, mToolbarTitleImage);
        outState.putString(MORE, mMore);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTitle = savedInstanceState.getString(TITLE);
        mTitleImage = savedInstanceState.getInt(TITLE_IMAGE);
        mToolbarTitleImage = savedInstanceState.getInt(TOOLBAR_TITLE_IMAGE);
        mMore = savedInstanceState.getString(MORE);
    }

    public void init(String title, String more) {
        mTitle = title;
        mMore = more;
    }

    /**
     * Goes through the two-argument init, so a subclass override of that method also runs here; in
     * the movie list the "more" value becomes its source.
     */
    public void init(String title, int titleImage, int toolbarTitleImage, String more) {
        init(title, more);
        mTitleImage = titleImage;
        mToolbarTitleImage = toolbarTitleImage;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setMore(String more) {
        mMore = more;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Top and bottom spacing use the raw float dimension, while the sides use the int from
        // getInnerPaddingSize.
        return new EqualSpacesItemDecoration(getResources().getDimension(R.dimen.horizontal_listing_recycler_space_top_bottom), getInnerPaddingSize());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_container_horizontal;
    }

    /**
     * Pairs each insert index with the mode at the same array position; a missing mode falls back
     * to 0. For indexes {2, 6} and modes {1} the result is (2, 1) and (6, 0). Without native ads
     * getInsertIndexes is empty, so the configuration has no ad slots.
     */
    @Override
    public EasyNativeAdRecyclerConfiguration createNativeAdConfiguration() {
        EasyDfpNativeArgs dfpNativeAdArgs = getDfpNativeAdArgs();
        int[] indexes = getInsertIndexes();
        int[] insertPositionModes = getInsertPositionModes();
        ArrayList<SpecificNativeIndex> specificNativeIndexes = new ArrayList<>();
        for (int i = 0; i < indexes.length; i++) {
            int index = indexes[i];
            int insertPositionMode = insertPositionModes.length > i ? insertPositionModes[i] : 0;
            specificNativeIndexes.add(new SpecificNativeIndex(index, insertPositionMode));
        }
        AdHelper.addAppVersionTarget(dfpNativeAdArgs);
        return EasyNativeAdRecyclerConfiguration.specific(specificNativeIndexes)
                .addDfpArgs(dfpNativeAdArgs)
                .build();
    }

    @Override
    public boolean isPageable() {
        return true;
    }

    @Override
    public boolean hasNextPage() {
        return hasNextPage;
    }

    @Override
    public int getNbColumns() {
        return 1;
    }

    @Override
    public boolean showProgressOnLoading() {
        return false;
    }

    @Override
    public int getRecyclerOrientation() {
        return LinearLayoutManager.HORIZONTAL;
    }

    /**
     * Both spacing getters read float dimensions and truncate them to whole pixels with the cast.
     */
    public int getMargin() {
        return (int) getResources().getDimension(R.dimen.horizontal_listing_recycler_margin);
    }

    public int getInnerPaddingSize() {
        return (int) getResources().getDimension(R.dimen.horizontal_listing_recycler_space_side);
    }

    protected abstract int getDfpNativeAdId();

    protected abstract int getAdMobNativeAdId();

    /**
     * Empty by default, which makes hasNativeAds false; a subclass has to return at least one
     * index to get any ads.
     */
    protected int[] getNativeAdIndexes() {
        return new int[0];
    }

    /**
     * Returns no positions for premium users or when no indexes are defined, since hasNativeAds
     * checks both.
     */
    public int[] getInsertIndexes() {
        if (hasNativeAds()) {
            return getNativeAdIndexes();
        }
        return new int[0];
    }

    public int[] getInsertPositionModes() {
        return new int[0];
    }

    public int getInsertType() {
        return 0;
    }

    /**
     * Handles only the base part of paging: it hides the error view and, on a full reload, resets
     * the counter to 0, so an override that pre-increments asks for page 1. It sends no request
     * itself.
     */
    @Override
    public void requestPage(boolean forceReloadAll) {
        mEmptyView.setVisibility(View.GONE);
        if (forceReloadAll) {
            mCurrentPage = 0;
        }
    }

    /**
     * Requires mAdapter to be an instance of this container's inner Adapter, because of the cast.
     */
    protected int scrollableHeaderViewType(int position) {
        return ((Adapter) mAdapter).getScrollableHeaderViewType(position);
    }

    /**
     * Hooks that the inner Adapter calls for scrollable headers; by default they create and bind
     * nothing.
     */
    protected View onAdapterCreateHeaderView(ViewGroup parent, int viewType) {
        return null;
    }

    protected void onAdapterBindScrollableHeader(RecyclerView.ViewHolder viewHolder, int position) {

    }

    /**
     * Called from the scroll listener when a drag starts; empty by default.
     */
    protected void onScrollRecyclerView() {

    }

    /**
     * Maps the throwable to an error type with ErrorUtil and continues in the int overload.
     */
    protected void showError(Throwable throwable) {
        showError(ErrorUtil.getErrorType(throwable));
    }

    protected void showError(int errorType) {
        // Clears both loading states before either error path runs.
        onGlobalLoadFinished();
        mIsLoading = false;
        mTypeError = errorType;
        // With no items loaded, the full error layout is shown and its retry reloads from page 1
        // through requestPage(true). Otherwise the items stay visible and a Snackbar offers a
        // retry of the failed page.
        if (IterUtil.isEmpty(mData)) {
            mEmptyView.setVisibility(View.VISIBLE);
            ErrorUtil.setupErrorLayoutComponents(getContext(), mEmptyView, errorType, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestPage(true);
                }

            });
        } else {
            // Undoes the increment of the failed request so the retry or the next scroll asks for
            // the same page. For example, page 3 fails, the counter drops to 2, and ++ requests 3
            // again.
            mCurrentPage--;
            // Exceptions from building or showing the Snackbar are recorded in Crashlytics instead
            // of propagating out of showError.
            try {
                // Stays until dismissed or replaced. Its action calls requestPage(false), which
                // with the decremented counter asks for the failed page again.
                Snackbar snackbar = Snackbar
                        .make(mCoordinatorLayout, getResources().getString(R.string.error_snackbar), Snackbar.LENGTH_INDEFINITE)
                        .setAction(getResources().getString(R.string.try_again), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                requestPage(false);
                            }
                        })
                        .setActionTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));

                View vv = snackbar.getView();
                TextView snackbarTextView = vv.findViewById(R.id.snackbar_text);
                // Lets the error message wrap onto a second line.
                snackbarTextView.setMaxLines(2);

                snackbar.show();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @Override
    public boolean hasNativeAds() {
        // Premium users get no ads whatever indexes are configured. For everyone else, ads exist
        // only when getNativeAdIndexes returns a non-null, non-empty array.
        if (PremiumManager.isPremium(getContext())) {
            return false;
        }
        return getNativeAdIndexes() != null && getNativeAdIndexes().length > 0;
    }

    public EasyAdMobNativeArgs getAdMobNativeAdArgs() {
        // A resource id of 0 means no AdMob unit and gives null; any other id is resolved to its
        // string through the context.
        if (getAdMobNativeAdId() != 0) {
            return AdHelper.getAdMobNativeAdArgs(getContext().getString(getAdMobNativeAdId()), 3, "");
        }
        return null;
    }

    public EasyDfpNativeArgs getDfpNativeAdArgs() {
        // Follows the same rule as the AdMob getter: an id of 0 gives null.
        if (getDfpNativeAdId() != 0) {
            return AdHelper.getDfpNativeAdArgs(getContext().getString(getDfpNativeAdId()), 3, getContext());
        }
        return null;
    }

    protected EasySmartArgs getSmartArgsNative() {
        return null;
    }

    public Class<? extends EasyBasicSmartResponse> getSmartNativeAdClass() {
        return SmartNativeAdResponse.class;
    }

    @Override
    protected View getFixedHeader() {
        // No header at all when the title is empty. The "more" label, and with it the click
        // callback to this container, is set only when mMore is non-empty; otherwise the header is
        // made non-clickable.
        if (!TextUtils.isEmpty(mTitle)) {
            ListingHeader listingHeader = new ListingHeader(getContext());
            listingHeader.setTitle(mTitle);
            listingHeader.setTitleImage(mTitleImage);
            if (!TextUtils.isEmpty(mMore)) {
                listingHeader.setTitleMore(mMore);
                listingHeader.setOnHeaderClickListener(this);
            } else {
                listingHeader.setClickable(false);
            }
            return listingHeader;
        }
        return null;
    }

    protected int getErrorLayoutId() {
        return R.layout.view_error_horizontal;
    }

    /**
     * Pulls the listing up by a margin derived from two dimensions: their pixel sum, halved with
     * integer division on phones, plus 6. For 16 and 24 on a phone that is 40 / 2 + 6 = 26,
     * subtracted from the top margin dimension; the bottom margin is applied unchanged.
     */
    public void hasExtrasTopMargin() {
        int margin = getContext().getResources().getDimensionPixelOffset(R.dimen.news_listing_space_decorations_top_bottom)
                + getContext().getResources().getDimensionPixelOffset(R.dimen.material_title_padding);

        if (!getResources().getBoolean(R.bool.isTablet)) {
            margin = margin / 2;
        }
        margin += 6;
        ViewUtils.setMargins(findViewById(R.id.container), 0, (int) getResources().getDimension(R.dimen.horizontal_listing_recycler_marginTop) - margin, 0, (int) getResources().getDimension(R.dimen.horizontal_listing_recycler_marginBottom));
    }

    /**
     * View types here are layout resource ids, so onCreateCellView inflates the type directly.
     * Subclass adapters check their own item layout before deferring to the ad holders below.
     */
    public abstract class Adapter extends EasyRecyclerContainerView.AbstractAdapter {

        protected Adapter() {
            super();
        }

        @Override
        protected View onCreateCellView(ViewGroup parent, int viewType) {
            return mInflater.inflate(viewType, parent, false);
        }

        @Override
        protected View onCreateScrollableHeaderView(ViewGroup parent, int viewType) {
            return onAdapterCreateHeaderView(parent, viewType);
        }

        @Override
        protected void onBindScrollableHeader(RecyclerView.ViewHolder viewHolder, int position) {
            onAdapterBindScrollableHeader(viewHolder, position);
        }

        @Override
        protected int getScrollableHeaderViewType(int position) {
            return scrollableHeaderViewType(position);
        }

        /**
         * Only NativeAd inserts get the AdMob layout; any other insert gets the Smart layout.
         */
        @Override
        protected int getInsertViewType(Object insert, int position) {
            if (insert instanceof NativeAd) {
                return R.layout.cell_native_admob_large_ad;
            } else {
                return R.layout.cell_native_smart_large;
            }
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View cell, ViewGroup parent, final int viewType) {
            if (viewType == R.layout.cell_native_admob_large_ad) {
                return new LargeAdMobNativeViewHolder(cell);
            } else {
                return new LargeSmartNativeViewHolder(cell);
            }
        }

        /**
         * Binds by the runtime type of the data and casts the holder to the matching holder class.
         * The theme is applied only when one is given, and data of any other type leaves the
         * holder unbound.
         */
        protected void onBindInsertData(RecyclerView.ViewHolder viewHolder, Object data, int insertViewType, int position, TagTheme tagTheme) {
            if (data instanceof NativeAd) {
                AdMobNativeViewHolder holder = (AdMobNativeViewHolder) viewHolder;
                holder.bind((NativeAd) data);
                if (tagTheme != null) {
                    holder.setEditoTheme(tagTheme);
                }
            } else if (data instanceof SmartNativeAdResponse) {
                SmartNativeViewHolder holder = (SmartNativeViewHolder) viewHolder;
                holder.bind((SmartNativeAdResponse) data);
                if (tagTheme != null) {
                    holder.setEditoTheme(tagTheme);
                }
            }
        }

        /**
         * Delegates with a null theme, so setEditoTheme is skipped.
         */
        @Override
        protected void onBindInsertData(RecyclerView.ViewHolder viewHolder, Object data, int insertViewType, int position) {
            onBindInsertData(viewHolder,data, insertViewType, position, null);
        }

        /**
         * The adapter's error layout is the vertical one, unlike the horizontal layout the
         * container inflates for mEmptyView.
         */
        @Override
        protected int getErrorLayoutId() {
            return R.layout.view_error_vertical;
        }
    }
}
