/*
 * Hosts a paged list in a private EasyRecyclerContainerView subclass, which asks the fragment for
 * each setting and callback, and can show a banner as a scrollable header row. Each onCreateView
 * builds a new container and banner container. onViewCreated either restores the data kept by the
 * last onDestroyView or loads the first page, and loads the banner when the fragment is visible.
 * Callbacks such as onPageLoaded and onInsertLoaded go from the fragment to the current container
 * and do nothing while there is no view. For onGlobalLoadFinished, onInsertLoaded and
 * isSwipeRefreshing, the container calls the fragment, whose default calls back into the
 * container's own behaviour, so subclasses can override on either side.
 */
package com.gardenor.core.recycler.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.ads.easy.nativead.util.EasyNativeAdRecyclerConfiguration;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.core.ads.interfaces.EasyBannerArgs;
import com.gardenor.core.ads.interfaces.EasyBannerListener;
import com.gardenor.core.ads.smart.interfaces.EasySASAdClickHandler;
import com.gardenor.core.ads.smart.views.EasySASBannerView;
import com.gardenor.core.ads.views.EasyBannerContainer;
import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.core.recycler.views.EasyRecyclerView;
import com.gardenor.puresocle.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment showing a paged list: it hosts an {@link EasyRecyclerContainerView} whose behaviour
 * (layout, pages, native ads) is defined by the fragment's methods, plus an optional banner shown
 * as the first row of the list.
 * <p>
 * The first page is requested when the view is created; when the view is created again (back
 * stack) the data already loaded is shown again without a request.
 */
public abstract class EasyRecyclerFragment<T extends Parcelable> extends Fragment {

    /**
     * The list of the current view, null while there is no view.
     */
    protected EasyRecyclerContainerView<T> mRecyclerViewContainer;

    /**
     * Created for each view in onCreateView and destroyed in onDestroyView. The same instance is
     * handed to the list as its banner header row.
     */
    private EasyBannerContainer mBannerContainer;
    /**
     * Reset for each new view, so loadBanner loads at most once per view.
     */
    private boolean mBannerLoaded;
    /**
     * Data kept from a destroyed view, shown again by the next one.
     */
    private List<T> mRetainedData;
    /**
     * Lets onResume skip onReturn on the very first resume.
     */
    private boolean mFirstResume = true;
    /**
     * Passed to loadFirstPage: false for the fragment's first load, true for any load by a later
     * view.
     */
    private boolean mFirstPageRequested;

    // ---------------------------------------------------------------------------------------
    // What subclasses define
    // ---------------------------------------------------------------------------------------

    protected abstract EasyAdapter<?> createAdapter(EasyRecyclerContainerView<T> recyclerContainerView);

    /**
     * Class of the data items.
     */
    protected abstract Class<?> getDataClass();

    /**
     * Loads a page and hands it to {@link #onPageLoaded(List)} / {@link #onEmptyPageLoaded()}.
     *
     * @param forceReloadAll true to reload from the first page, replacing the current data
     */
    public abstract void requestPage(boolean forceReloadAll);

    /**
     * The container layout used unless a subclass overrides this.
     */
    protected int getLayoutId() {
        return R.layout.easy_recycler_container;
    }

    /**
     * One column by default. Subclasses return more for a grid.
     */
    public int getNbColumns() {
        return 1;
    }

    public int getRecyclerOrientation() {
        return RecyclerView.VERTICAL;
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    protected View getFixedHeader() {
        return null;
    }

    /**
     * Not pageable and no next page by default, so only the first page is requested.
     */
    public boolean isPageable() {
        return false;
    }

    public boolean hasNextPage() {
        return false;
    }

    protected boolean hasSwipeToRefresh() {
        return false;
    }

    public boolean showProgressOnLoading() {
        return true;
    }

    public boolean hasNativeAds() {
        return false;
    }

    public EasyNativeAdRecyclerConfiguration createNativeAdConfiguration() {
        return null;
    }

    /**
     * Whether the list starts with a banner row.
     */
    public boolean hasBanner() {
        // When false, no banner container is created and the list has no header row.
        return false;
    }

    /**
     * The view holding the banner, created when the view of the fragment is.
     */
    public EasyBannerContainer createBannerContainer(EasyRecyclerView recyclerView) {
        // Called only when hasBanner is true. Returning null leaves the list without a header row.
        return null;
    }

    /**
     * When null, loadBanner still calls loadBanners, but with an empty array of arguments.
     */
    public EasyDfpBannerArgs getDfpBannerArgs() {
        return null;
    }

    /**
     * Link handling of Smart banners; null for the default.
     */
    public EasySASAdClickHandler<EasySASBannerView> getBannerClickHandler() {
        return null;
    }

    /**
     * Receives the clicks reported by the banner listener created in loadBanner.
     */
    public void onBannerClicked(View bannerView) {
    }

    /**
     * Called once the list view is built, before it is returned by onCreateView.
     */
    protected void onCreateViewSpecific(LayoutInflater inflater, View view, Bundle savedInstanceState) {
    }

    /**
     * Called when the user comes back to the fragment (every resume but the first).
     */
    protected void onReturn() {
    }

    // ---------------------------------------------------------------------------------------
    // Lifecycle
    // ---------------------------------------------------------------------------------------

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new container for each view. The container argument is not used, and the view fills
        // its parent.
        mRecyclerViewContainer = new FragmentRecyclerContainer(requireContext());
        mRecyclerViewContainer.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The previous view's banner state does not carry over to the new container.
        mBannerLoaded = false;
        // Created before onCreateViewSpecific, so a subclass already sees it through
        // getBannerContainer.
        mBannerContainer = hasBanner() ? createBannerContainer(mRecyclerViewContainer.getRecyclerView()) : null;
        onCreateViewSpecific(inflater, mRecyclerViewContainer, savedInstanceState);
        return mRecyclerViewContainer;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guards against a view that was built without a container.
        if (mRecyclerViewContainer == null) {
            return;
        }
        // Retained data is used once and cleared, so a later view without data goes through
        // loadFirstPage again.
        if (mRetainedData != null) {
            List<T> data = mRetainedData;
            mRetainedData = null;
            mRecyclerViewContainer.restoreData(data);
        } else {
            // A later view without data (the earlier load failed) reloads from the first page.
            mRecyclerViewContainer.loadFirstPage(mFirstPageRequested);
            mFirstPageRequested = true;
        }
        // When not visible, the banner waits for a later loadBanner call.
        if (getUserVisibleHint()) {
            loadBanner();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mFirstResume) {
            mFirstResume = false;
        } else {
            onReturn();
        }
    }

    @Override
    public void onDestroyView() {
        // A copy is kept, so the data survives after the container is dropped below.
        if (mRecyclerViewContainer != null && mRecyclerViewContainer.getData() != null) {
            mRetainedData = new ArrayList<>(mRecyclerViewContainer.getData());
        }
        if (mBannerContainer != null) {
            mBannerContainer.onDestroy();
            mBannerContainer = null;
        }
        // Once this is null, every forwarding method does nothing until the next onCreateView.
        mRecyclerViewContainer = null;
        super.onDestroyView();
    }

    // ---------------------------------------------------------------------------------------
    // List
    // ---------------------------------------------------------------------------------------

    public EasyRecyclerView getRecyclerView() {
        // Null while the fragment has no view.
        return mRecyclerViewContainer != null ? mRecyclerViewContainer.getRecyclerView() : null;
    }

    public EasyAdapter<?> getAdapter() {
        return mRecyclerViewContainer != null ? mRecyclerViewContainer.getAdapter() : null;
    }

    /**
     * The real data (no inserts), null before the first page.
     */
    public List<T> getData() {
        // While there is no view, this returns the data kept by onDestroyView, which is null if
        // the view had none.
        if (mRecyclerViewContainer != null) {
            return mRecyclerViewContainer.getData();
        }
        return mRetainedData;
    }

    /**
     * All rows of the list: data and inserts.
     */
    public List<DataContainer<T>> getContainers() {
        if (mRecyclerViewContainer != null) {
            return mRecyclerViewContainer.getContainers();
        }
        // Without a view, this returns a new empty list rather than null.
        return new ArrayList<>();
    }

    public boolean isForceReload() {
        return mRecyclerViewContainer != null && mRecyclerViewContainer.isForceReload();
    }

    public void setLoading(boolean loading) {
        if (mRecyclerViewContainer != null) {
            mRecyclerViewContainer.setLoading(loading);
        }
    }

    public boolean isSwipeRefreshing() {
        // The container's own isSwipeRefreshing calls back into this method, so the base behaviour
        // is reached through defaultIsSwipeRefreshing, which calls super. A subclass that
        // overrides this and calls super gets the default result.
        return mRecyclerViewContainer != null && ((FragmentRecyclerContainer) mRecyclerViewContainer).defaultIsSwipeRefreshing();
    }

    public void onPageLoaded(List<? extends T> data) {
        if (mRecyclerViewContainer != null) {
            mRecyclerViewContainer.onPageLoaded(data);
        }
    }

    public void onEmptyPageLoaded() {
        if (mRecyclerViewContainer != null) {
            mRecyclerViewContainer.onEmptyPageLoaded();
        }
    }

    /**
     * Same pattern as isSwipeRefreshing: container, then fragment, then
     * defaultOnGlobalLoadFinished, then the container's base method.
     */
    public void onGlobalLoadFinished() {
        if (mRecyclerViewContainer != null) {
            ((FragmentRecyclerContainer) mRecyclerViewContainer).defaultOnGlobalLoadFinished();
        }
    }

    public void moveData(int fromIndex, int toIndex) {
        if (mRecyclerViewContainer != null) {
            mRecyclerViewContainer.moveData(fromIndex, toIndex);
        }
    }

    public void reloadInserts() {
        if (mRecyclerViewContainer != null) {
            mRecyclerViewContainer.reloadInserts();
        }
    }

    public void requestInsert(int position) {
        if (mRecyclerViewContainer != null) {
            mRecyclerViewContainer.requestInsert(position);
        }
    }

    /**
     * The container forwards here first. The default places the insert through the container's
     * base onInsertLoaded.
     */
    public void onInsertLoaded(Object insert, int position) {
        if (mRecyclerViewContainer != null) {
            ((FragmentRecyclerContainer) mRecyclerViewContainer).defaultOnInsertLoaded(insert, position);
        }
    }

    /**
     * Does nothing by default. The container forwards its onNoInsertToAdd calls here.
     */
    public void onNoInsertToAdd(int adCount) {
    }

    // ---------------------------------------------------------------------------------------
    // Banner
    // ---------------------------------------------------------------------------------------

    public EasyBannerContainer getBannerContainer() {
        return mBannerContainer;
    }

    /**
     * Loads the banner row once per view.
     */
    public void loadBanner() {
        // Returns at once with no banner container or when this view's banner was already
        // requested.
        if (mBannerContainer == null || mBannerLoaded) {
            return;
        }
        mBannerLoaded = true;
        EasyDfpBannerArgs args = getDfpBannerArgs();
        EasyBannerListener listener = new EasyBannerListener() {
            @Override
            public void onBannerLoaded(View view) {
            }

            @Override
            public void onNoBannerToLoad(View view) {
            }

            @Override
            public void onBannerError(View view, Throwable error) {
            }

            @Override
            public void onBannerClicked(View view) {
                // Only clicks are forwarded. Load, no-fill and error results are ignored.
                EasyRecyclerFragment.this.onBannerClicked(view);
            }
        };
        // The arguments are wrapped into the array form loadBanners takes. Null arguments become
        // an empty array.
        if (args != null) {
            mBannerContainer.loadBanners(listener, new EasyBannerArgs[]{args});
        } else {
            mBannerContainer.loadBanners(listener, new EasyBannerArgs[0]);
        }
    }

    // ---------------------------------------------------------------------------------------
    // The list view, driven by this fragment
    // ---------------------------------------------------------------------------------------

    private class FragmentRecyclerContainer extends EasyRecyclerContainerView<T> {

        /**
         * Built by onCreateView with the fragment's context.
         */
        FragmentRecyclerContainer(Context context) {
            super(context);
            // the fragment requests the first page in onViewCreated, not on attach (its view may be attached first)
            mFirstPageRequested = true;
        }

        @Override
        protected Class<?> getInnerDataClass() {
            // Each override below only forwards to the fragment, so subclasses of the fragment
            // control the list.
            return EasyRecyclerFragment.this.getDataClass();
        }

        @Override
        protected EasyAdapter<?> createAdapter() {
            return EasyRecyclerFragment.this.createAdapter(this);
        }

        @Override
        public void requestPage(boolean forceReloadAll) {
            EasyRecyclerFragment.this.requestPage(forceReloadAll);
        }

        @Override
        protected int getLayoutId() {
            return EasyRecyclerFragment.this.getLayoutId();
        }

        @Override
        public int getNbColumns() {
            return EasyRecyclerFragment.this.getNbColumns();
        }

        @Override
        public int getRecyclerOrientation() {
            return EasyRecyclerFragment.this.getRecyclerOrientation();
        }

        @Override
        protected RecyclerView.ItemDecoration createItemDecoration() {
            return EasyRecyclerFragment.this.createItemDecoration();
        }

        @Override
        protected View getFixedHeader() {
            return EasyRecyclerFragment.this.getFixedHeader();
        }

        @Override
        public boolean isPageable() {
            return EasyRecyclerFragment.this.isPageable();
        }

        @Override
        public boolean hasNextPage() {
            return EasyRecyclerFragment.this.hasNextPage();
        }

        @Override
        protected boolean hasSwipeToRefresh() {
            return EasyRecyclerFragment.this.hasSwipeToRefresh();
        }

        @Override
        public boolean showProgressOnLoading() {
            return EasyRecyclerFragment.this.showProgressOnLoading();
        }

        @Override
        public boolean hasNativeAds() {
            return EasyRecyclerFragment.this.hasNativeAds();
        }

        @Override
        public EasyNativeAdRecyclerConfiguration createNativeAdConfiguration() {
            return EasyRecyclerFragment.this.createNativeAdConfiguration();
        }

        @Override
        public boolean isSwipeRefreshing() {
            // Forwards to the fragment, whose default returns through defaultIsSwipeRefreshing to
            // super, so there is no endless loop.
            return EasyRecyclerFragment.this.isSwipeRefreshing();
        }

        boolean defaultIsSwipeRefreshing() {
            return super.isSwipeRefreshing();
        }

        @Override
        public void onGlobalLoadFinished() {
            EasyRecyclerFragment.this.onGlobalLoadFinished();
        }

        void defaultOnGlobalLoadFinished() {
            super.onGlobalLoadFinished();
        }

        @Override
        public void onInsertLoaded(Object insert, int position) {
            EasyRecyclerFragment.this.onInsertLoaded(insert, position);
        }

        void defaultOnInsertLoaded(Object insert, int position) {
            super.onInsertLoaded(insert, position);
        }

        @Override
        public void onNoInsertToAdd(int adCount) {
            EasyRecyclerFragment.this.onNoInsertToAdd(adCount);
        }

        @Override
        protected int getScrollableHeaderCount() {
            // One header row only when a banner is wanted and its container exists, otherwise
            // none.
            return EasyRecyclerFragment.this.hasBanner() && mBannerContainer != null ? 1 : 0;
        }

        @Override
        protected View createScrollableHeaderView(ViewGroup parent, int viewType) {
            // Only the banner view type is handled. Other header types get null.
            if (viewType == R.id.easy_scrollable_ban_header_view_type && mBannerContainer != null) {
                // A view can have only one parent, so the banner is removed from a previous holder
                // before it is returned again.
                ViewParent oldParent = mBannerContainer.getParent();
                if (oldParent instanceof ViewGroup) {
                    ((ViewGroup) oldParent).removeView(mBannerContainer);
                }
                return mBannerContainer;
            }
            return null;
        }
    }

    /**
     * Adapter of a fragment's list, see {@link EasyRecyclerContainerView.AbstractAdapter}.
     */
    public abstract class AbstractAdapter extends EasyRecyclerContainerView<T>.AbstractAdapter {

        /**
         * The inner adapter needs an enclosing container instance. The qualified super call binds
         * it to the given container.
         */
        public AbstractAdapter(EasyRecyclerContainerView<T> recyclerContainerView) {
            recyclerContainerView.super();
        }
    }
}
