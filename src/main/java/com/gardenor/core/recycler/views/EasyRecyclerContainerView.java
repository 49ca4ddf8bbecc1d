package com.gardenor.core.recycler.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardenor.core.ads.easy.nativead.EasyNativeAdListener;
import com.gardenor.core.ads.easy.nativead.util.EasyNativeAdRecyclerConfiguration;
import com.gardenor.core.ads.easy.nativead.util.SpecificNativeIndex;
import com.gardenor.core.ads.google.dfp.adapters.EasyDfpNativeAdAdapter;
import com.gardenor.core.ads.google.dfp.models.EasyDfpNativeArgs;
import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.delegates.EasyRecyclerContainerDefaultImpl;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.puresocle.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A paged list view: a fixed header above an {@link EasyRecyclerView}, optional pull to refresh
 * and progress, and inserts (native ads) placed between the data items.
 * <p>
 * Subclasses load pages in {@link #requestPage(boolean)} and hand the results to
 * {@link #onPageLoaded(List)} or {@link #onEmptyPageLoaded()}. The first page is requested when
 * the view is first attached (or by {@link #loadFirstPage(boolean)}); next pages are requested
 * while the list scrolls near its end, as long as {@link #isPageable()} and {@link #hasNextPage()}.
 */
public abstract class EasyRecyclerContainerView<T extends Parcelable> extends CoordinatorLayout {

    private static final String STATE_SUPER = "easy_recycler_super";
    private static final String STATE_CUSTOM = "easy_recycler_custom";
    private static final String STATE_DATA = "easy_recycler_data";
    /**
     * Next page is requested when the last visible row is this close to the end of the list.
     */
    private static final int PAGING_THRESHOLD = 4;

    protected EasyRecyclerView mRecyclerView;
    protected EasyAdapter<?> mAdapter;
    /**
     * Real data, null until a first page (even empty) has been loaded.
     */
    protected List<T> mData;
    protected boolean mIsLoading;

    /**
     * Rows of the list (data and inserts), in display order, and for each row its index in mData
     * (-1 for an insert).
     */
    private final List<DataContainer<T>> mContainers = new ArrayList<>();
    private int[] mDataIndexes = new int[0];
    /**
     * Loaded inserts keyed by row position.
     */
    private final SparseArray<Object> mInserts = new SparseArray<>();

    protected ViewGroup mFixedHeaderContainer;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected View mProgressView;

    private GridLayoutManager mLayoutManager;
    private EasyNativeAdRecyclerConfiguration mNativeAdConfiguration;
    private EasyDfpNativeAdAdapter mNativeAdAdapter;
    /**
     * Incremented by reloadInserts, so ads requested before a reload are dropped when they arrive.
     */
    private int mInsertGeneration;
    private boolean mForceReload;
    /**
     * Set when a refresh is asked while another page request is pending; it starts when that one ends.
     */
    private boolean mRefreshPending;
    protected boolean mFirstPageRequested;

    public EasyRecyclerContainerView(Context context) {
        super(context);
        // Margin params, so margins set before the view is added to a parent are kept.
        setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setupViews(context);
    }

    private void setupViews(Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);

        mRecyclerView = findViewById(R.id.easy_list);
        if (mRecyclerView == null) {
            // A layout without the list: the list fills the container.
            mRecyclerView = new EasyRecyclerView(context);
            mRecyclerView.setId(R.id.easy_list);
            addView(mRecyclerView, new CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mFixedHeaderContainer = findViewById(R.id.fixed_header_container);
        mProgressView = findViewById(R.id.easy_progress);
        View swipe = findViewById(R.id.easy_swipe_refresh);
        if (swipe instanceof SwipeRefreshLayout) {
            mSwipeRefreshLayout = (SwipeRefreshLayout) swipe;
            mSwipeRefreshLayout.setEnabled(hasSwipeToRefresh());
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refresh();
                }
            });
        }

        // Always a grid (one span for a plain list), so the span count can change later.
        mLayoutManager = new GridLayoutManager(context, Math.max(1, getNbColumns()), getRecyclerOrientation(), false);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAdapter != null && mAdapter.isFullLine(position)) {
                    return mLayoutManager.getSpanCount();
                }
                return 1;
            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);

        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        if (itemDecoration != null) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }

        mAdapter = createAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dx != 0 || dy != 0) {
                    checkNextPage();
                }
            }
        });
    }

    // ---------------------------------------------------------------------------------------
    // What subclasses define
    // ---------------------------------------------------------------------------------------

    /**
     * Class of the data items (their class loader reads them back from a saved state).
     */
    protected abstract Class<?> getInnerDataClass();

    protected abstract EasyAdapter<?> createAdapter();

    /**
     * Loads a page and hands it to {@link #onPageLoaded(List)} / {@link #onEmptyPageLoaded()}.
     *
     * @param forceReloadAll true to reload from the first page, replacing the current data
     */
    public abstract void requestPage(boolean forceReloadAll);

    protected int getLayoutId() {
        return R.layout.easy_recycler_container;
    }

    public int getNbColumns() {
        return 1;
    }

    public int getRecyclerOrientation() {
        return RecyclerView.VERTICAL;
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    /**
     * View shown above the list, not scrolled with it; null for none.
     */
    protected View getFixedHeader() {
        return null;
    }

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

    /**
     * Where the native ads go and how they are requested; null for none.
     */
    public EasyNativeAdRecyclerConfiguration createNativeAdConfiguration() {
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // Scrollable headers (rows before the data): none here, the fragment shows its banner
    // ---------------------------------------------------------------------------------------

    protected int getScrollableHeaderCount() {
        return 0;
    }

    protected View createScrollableHeaderView(ViewGroup parent, int viewType) {
        return null;
    }

    protected void bindScrollableHeader(RecyclerView.ViewHolder holder, int position) {
    }

    // ---------------------------------------------------------------------------------------
    // Loading
    // ---------------------------------------------------------------------------------------

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!mFirstPageRequested) {
            loadFirstPage(false);
        }
    }

    /**
     * Rebuilds the fixed header and requests the first page.
     *
     * @param forceReload true to bypass caches and replace the data already shown
     */
    public void loadFirstPage(boolean forceReload) {
        mFirstPageRequested = true;
        refreshFixedHeader();
        mForceReload = forceReload;
        setLoading(true);
        requestPage(forceReload);
    }

    /**
     * Pull to refresh: reloads from the first page.
     */
    public void refresh() {
        mFirstPageRequested = true;
        if (mIsLoading && !mForceReload) {
            mRefreshPending = true;
            return;
        }
        mForceReload = true;
        setLoading(true);
        requestPage(true);
    }

    protected void loadNextPage() {
        mForceReload = false;
        setLoading(true);
        requestPage(false);
    }

    private void checkNextPage() {
        if (mIsLoading || mData == null || mData.isEmpty() || !isPageable() || !hasNextPage() || isSwipeRefreshing()) {
            return;
        }
        int last = mLayoutManager.findLastVisibleItemPosition();
        if (last != RecyclerView.NO_POSITION && last >= mAdapter.getItemCount() - 1 - PAGING_THRESHOLD) {
            loadNextPage();
        }
    }

    /**
     * True while the request in progress replaces the current data (first page, refresh).
     */
    public boolean isForceReload() {
        return mForceReload;
    }

    public void setLoading(boolean loading) {
        mIsLoading = loading;
        if (mProgressView != null) {
            boolean show = loading && showProgressOnLoading() && getRealDataSize() == 0 && !isSwipeRefreshing();
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (!loading && mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    public boolean isSwipeRefreshing() {
        return mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing();
    }

    /**
     * Adds a loaded page after the current data, or replaces the data when the request was a
     * forced reload.
     */
    public void onPageLoaded(List<? extends T> page) {
        boolean global = mForceReload || mData == null;
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (mForceReload) {
            mData.clear();
            mForceReload = false;
        }
        boolean firstData = mData.isEmpty();
        if (page != null) {
            mData.addAll(page);
        }
        rebuildRows();
        setLoading(false);
        if (startPendingRefresh()) {
            return;
        }
        if (global) {
            onGlobalLoadFinished();
        }
        if (firstData && !mData.isEmpty() && hasNativeAds()) {
            reloadInserts();
        }
        // A short page may not fill the list: ask for the next one without waiting for a scroll.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                checkNextPage();
            }
        });
    }

    /**
     * The request brought nothing: the loading ends (a forced reload empties the list).
     */
    public void onEmptyPageLoaded() {
        boolean global = mForceReload || mData == null;
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (mForceReload) {
            mData.clear();
            mForceReload = false;
        }
        rebuildRows();
        setLoading(false);
        if (startPendingRefresh()) {
            return;
        }
        if (global) {
            onGlobalLoadFinished();
        }
    }

    /**
     * Starts the refresh asked while the page that just ended was loading; true when it did.
     */
    private boolean startPendingRefresh() {
        if (!mRefreshPending) {
            return false;
        }
        mRefreshPending = false;
        refresh();
        return true;
    }

    /**
     * End of a whole-list load (first page, reload, or failure): progress and refresh stop.
     */
    public void onGlobalLoadFinished() {
        if (mProgressView != null) {
            mProgressView.setVisibility(View.GONE);
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Data
    // ---------------------------------------------------------------------------------------

    public EasyRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public EasyAdapter<?> getAdapter() {
        return mAdapter;
    }

    /**
     * The real data (no inserts), null before the first page.
     */
    public List<T> getData() {
        return mData;
    }

    /**
     * All rows: data and inserts, in display order.
     */
    public List<DataContainer<T>> getContainers() {
        return mContainers;
    }

    public int getRealDataSize() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Removes every data item (the inserts stay, for the next data).
     */
    public void clearAll() {
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }
        rebuildRows();
    }

    /**
     * Moves a data item from one index of the data to another.
     */
    public void moveData(int fromIndex, int toIndex) {
        if (mData == null || fromIndex < 0 || fromIndex >= mData.size()) {
            return;
        }
        T item = mData.remove(fromIndex);
        int to = Math.max(0, Math.min(toIndex, mData.size()));
        mData.add(to, item);
        rebuildRows();
    }

    /**
     * Shows the given data as already loaded pages (no request).
     */
    public void restoreData(List<T> data) {
        mFirstPageRequested = true;
        refreshFixedHeader();
        mData = new ArrayList<>(data);
        mForceReload = false;
        rebuildRows();
        setLoading(false);
        if (!mData.isEmpty() && hasNativeAds()) {
            reloadInserts();
        }
    }

    protected void rebuildRows() {
        EasyRecyclerContainerDefaultImpl.buildContainers(mContainers, mData, mInserts);
        mDataIndexes = new int[mContainers.size()];
        int dataIndex = 0;
        for (int i = 0; i < mContainers.size(); i++) {
            mDataIndexes[i] = mContainers.get(i).isRealData() ? dataIndex++ : -1;
        }
        if (mAdapter != null) {
            if (mRecyclerView.isComputingLayout()) {
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void refreshFixedHeader() {
        if (mFixedHeaderContainer == null) {
            return;
        }
        mFixedHeaderContainer.removeAllViews();
        View header = getFixedHeader();
        if (header != null) {
            ViewParent parent = header.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(header);
            }
            mFixedHeaderContainer.addView(header);
            mFixedHeaderContainer.setVisibility(View.VISIBLE);
        } else {
            mFixedHeaderContainer.setVisibility(View.GONE);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Inserts (native ads)
    // ---------------------------------------------------------------------------------------

    /**
     * Drops the loaded inserts and requests one for each index of the native ad configuration.
     */
    public void reloadInserts() {
        mInsertGeneration++;
        if (mInserts.size() > 0) {
            mInserts.clear();
            rebuildRows();
        }
        if (!hasNativeAds()) {
            return;
        }
        mNativeAdConfiguration = createNativeAdConfiguration();
        if (mNativeAdConfiguration == null || mNativeAdConfiguration.getIndexes() == null) {
            return;
        }
        for (SpecificNativeIndex index : mNativeAdConfiguration.getIndexes()) {
            requestInsert(index.getIndex());
        }
    }

    /**
     * Requests a native ad for the given row position; it goes to {@link #onInsertLoaded} or
     * {@link #onNoInsertToAdd}.
     */
    public void requestInsert(final int position) {
        if (mNativeAdConfiguration == null) {
            mNativeAdConfiguration = createNativeAdConfiguration();
        }
        EasyDfpNativeArgs args = null;
        if (mNativeAdConfiguration != null && mNativeAdConfiguration.getDfpArgs() != null
                && !mNativeAdConfiguration.getDfpArgs().isEmpty()) {
            args = mNativeAdConfiguration.getDfpArgs().get(0);
        }
        if (args == null || getContext() == null) {
            onNoInsertToAdd(mInserts.size());
            return;
        }
        if (mNativeAdAdapter == null) {
            mNativeAdAdapter = new EasyDfpNativeAdAdapter(getContext());
        }
        final int generation = mInsertGeneration;
        mNativeAdAdapter.loadNativeAd(args, new EasyNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final Object ad) {
                deliverInsert(generation, ad, position);
            }

            @Override
            public void onBannerAdLoaded(View bannerAd) {
                deliverInsert(generation, bannerAd, position);
            }

            @Override
            public void onNativeAdFailed(String adType, Exception e) {
                // followed by onNoNativeToLoad
            }

            @Override
            public void onNoNativeToLoad() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        onNoInsertToAdd(mInserts.size());
                    }
                });
            }
        });
    }

    private void deliverInsert(final int generation, final Object insert, final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                if (generation == mInsertGeneration && insert != null) {
                    onInsertLoaded(insert, position);
                }
            }
        });
    }

    /**
     * Places a loaded insert at the given row position.
     */
    public void onInsertLoaded(Object insert, int position) {
        mInserts.put(position, insert);
        rebuildRows();
    }

    /**
     * No insert came for a request.
     *
     * @param adCount number of inserts currently loaded
     */
    public void onNoInsertToAdd(int adCount) {
    }

    // ---------------------------------------------------------------------------------------
    // State
    // ---------------------------------------------------------------------------------------

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(STATE_SUPER, super.onSaveInstanceState());
        Bundle custom = new Bundle();
        onSaveInstanceState(custom);
        bundle.putBundle(STATE_CUSTOM, custom);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            if (getInnerDataClass() != null) {
                bundle.setClassLoader(getInnerDataClass().getClassLoader());
            }
            Bundle custom = bundle.getBundle(STATE_CUSTOM);
            if (custom != null) {
                if (getInnerDataClass() != null) {
                    custom.setClassLoader(getInnerDataClass().getClassLoader());
                }
                onRestoreInstanceState(custom);
            }
            super.onRestoreInstanceState(bundle.getParcelable(STATE_SUPER));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Saves the data shown; subclasses add their own fields.
     */
    protected void onSaveInstanceState(Bundle outState) {
        if (mData != null) {
            outState.putParcelableArrayList(STATE_DATA, new ArrayList<Parcelable>(mData));
        }
    }

    @SuppressWarnings("unchecked")
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        ArrayList<Parcelable> data = savedInstanceState.getParcelableArrayList(STATE_DATA);
        if (data != null) {
            restoreData((List<T>) (List<?>) data);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Adapter
    // ---------------------------------------------------------------------------------------

    /**
     * Adapter of the rows: scrollable headers first, then the data and inserts. Data rows are
     * bound with their index in the data, inserts with their row index.
     */
    public abstract class AbstractAdapter extends EasyAdapter<RecyclerView.ViewHolder> {

        protected final LayoutInflater mInflater;
        private final Set<Integer> mHeaderViewTypes = new HashSet<>();

        protected AbstractAdapter() {
            mInflater = LayoutInflater.from(getContext());
        }

        @Override
        public int getScrollableHeaderCount() {
            return EasyRecyclerContainerView.this.getScrollableHeaderCount();
        }

        @Override
        public int getItemCount() {
            return getScrollableHeaderCount() + mContainers.size();
        }

        @Override
        public int getItemViewType(int position) {
            int headers = getScrollableHeaderCount();
            if (position < headers) {
                int type = getScrollableHeaderViewType(position);
                mHeaderViewTypes.add(type);
                return type;
            }
            int row = position - headers;
            return getDataViewType(mContainers.get(row), rowPosition(row));
        }

        private int rowPosition(int row) {
            return row < mDataIndexes.length && mDataIndexes[row] >= 0 ? mDataIndexes[row] : row;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (mHeaderViewTypes.contains(viewType)) {
                View header = onCreateScrollableHeaderView(parent, viewType);
                if (header == null) {
                    header = new View(parent.getContext());
                }
                return new RecyclerView.ViewHolder(header) {
                };
            }
            View cell = onCreateCellView(parent, viewType);
            return onCreateViewHolder(cell, parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int headers = getScrollableHeaderCount();
            if (position < headers) {
                onBindScrollableHeader(holder, position);
                return;
            }
            int row = position - headers;
            onBindData(holder, mContainers.get(row), holder.getItemViewType(), rowPosition(row));
        }

        @Override
        public boolean isFullLine(int position) {
            return position < getScrollableHeaderCount();
        }

        /**
         * View type of a row: the data view type for data, the insert view type for an insert.
         */
        protected int getDataViewType(DataContainer<T> dataContainer, int position) {
            if (dataContainer.isRealData()) {
                return getDataViewType((Object) dataContainer.getData(), position);
            }
            return getInsertViewType((Object) dataContainer.getData(), position);
        }

        protected int getDataViewType(Object data, int position) {
            return 0;
        }

        protected int getInsertViewType(Object insert, int position) {
            return 0;
        }

        /**
         * Cell of a row; view types are layout ids by default.
         */
        protected View onCreateCellView(ViewGroup parent, int viewType) {
            return mInflater.inflate(viewType, parent, false);
        }

        protected RecyclerView.ViewHolder onCreateViewHolder(View cellView, ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(cellView) {
            };
        }

        protected void onBindData(RecyclerView.ViewHolder holder, DataContainer<T> dataContainer, int viewType, int position) {
            if (dataContainer.isRealData()) {
                onBindData(holder, (Object) dataContainer.getData(), viewType, position);
            } else {
                onBindInsertData(holder, (Object) dataContainer.getData(), viewType, position);
            }
        }

        protected void onBindData(RecyclerView.ViewHolder holder, Object data, int viewType, int position) {
        }

        protected void onBindInsertData(RecyclerView.ViewHolder holder, Object insertData, int viewType, int position) {
        }

        protected int getScrollableHeaderViewType(int position) {
            return R.id.easy_scrollable_ban_header_view_type;
        }

        protected View onCreateScrollableHeaderView(ViewGroup parent, int viewType) {
            return createScrollableHeaderView(parent, viewType);
        }

        protected void onBindScrollableHeader(RecyclerView.ViewHolder holder, int position) {
            bindScrollableHeader(holder, position);
        }

        /**
         * Layout shown for an error in the list.
         */
        protected int getErrorLayoutId() {
            return 0;
        }
    }
}
