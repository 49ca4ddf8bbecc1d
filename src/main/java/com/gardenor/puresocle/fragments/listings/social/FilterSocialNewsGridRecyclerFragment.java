/*
 * Base class for paged social news grids. Each subclass supplies only sendRequest, and this class
 * handles paging, the empty state, ads, clicks and layout. requestPage moves mCurrentPage forward
 * and requests that page. A non-empty reply goes to onPageLoaded, an empty first page shows the
 * empty view, and any reply with fewer than 10 items ends paging. Each real item is drawn as a
 * social cell, and a tap on it opens the social web view with the source read from the arguments.
 */
package com.gardenor.puresocle.fragments.listings.social;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.ads.smart.models.EasyBasicSmartResponse;
import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.webview.SocialWebViewActivity;
import com.gardenor.puresocle.data.ads.smart.SmartNativeAdResponse;
import com.gardenor.puresocle.delegate.adapter.NewsAdapterDelegate;
import com.gardenor.puresocle.fragments.listings.base.VerticalOrientationGridRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.base.VerticalReloadRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.viewholder.social.SocialNewsViewHolder;
import com.gardenor.puresoclesdk.model.container.FeedSocialNewsList;
import com.gardenor.puresoclesdk.model.object.Entity;
import com.gardenor.puresoclesdk.model.object.SocialNews;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

public abstract class FilterSocialNewsGridRecyclerFragment
        extends
        VerticalOrientationGridRecyclerFragment<SocialNews>
        implements
        View.OnClickListener {

    String mSource;
    private ErrorEmptyObject mErrorEmptyObject;

    abstract protected void sendRequest(int page, boolean forceRefresh,
                                        BaseSubscriber baseSubscriber);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The padding getters below call mAdapterDelegate, so they only work once onCreate has set
        // it.
        mAdapterDelegate = new NewsAdapterDelegate();
        mSource = new BundleManager().from(this).extractSource();
        // Built once with an empty title, the empty-social message and its picture, and reused by
        // showEmptyView.
        mErrorEmptyObject = new ErrorEmptyObject("", getString(R.string.empty_social_message), R.drawable.picto_social_vide);
    }

    public ViewGroup getHeaderView() {
        return null;
    }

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
    public void onBannerClicked(View view) {
        super.onBannerClicked(view);
        TagManager
                .ga()
                .event(Category.CRM, "Clic_Pub")
                .customDimens(53, "Social_view")
                .label("Clic_Pub")
                .tag();
    }

    public void showEmptyView() {
        showError(ERROR_EMPTY, mErrorEmptyObject);
    }

    @Override
    public Class<? extends EasyBasicSmartResponse> getSmartNativeAdClass() {
        return SmartNativeAdResponse.class;
    }

    @Override
    protected boolean hasSwipeToRefresh() {
        return true;
    }

    @Override
    protected void onReturn() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads the banner only when the fragment becomes visible and both the recycler container
        // and the banner container already exist.
        if (isVisibleToUser
                && mRecyclerViewContainer != null
                && getBannerContainer() != null) {
            loadBanner();
        }
    }

    @Override
    public EasySmartArgs getSmartArgsNative() {
        return null;
    }

    @Override
    public void requestPage(boolean forceReloadAll) {
        super.requestPage(forceReloadAll);
        // The pre-increment leaves mCurrentPage holding the page just requested, which onNext
        // compares with 1 to spot an empty first page.
        sendRequest(++mCurrentPage, forceReloadAll, new BaseSubscriber<FeedSocialNewsList>() {
            @Override
            public void error(Throwable throwable) {
                showError(throwable);
            }

            @Override
            public void onNext(FeedSocialNewsList feedSocialNewsList) {
                // A null context means the fragment is no longer attached, so the reply is
                // dropped.
                if (getContext() != null) {
                    if (!IterUtil.isEmpty(feedSocialNewsList.getSocialNews())) {
                        onPageLoaded(feedSocialNewsList.getSocialNews());
                    } else if (mCurrentPage == 1) {
                        showEmptyView();
                    }
                    // For example, 7 items are shown and then paging stops; an empty or null page
                    // 1 shows the empty view and also stops paging; exactly 10 items leave paging
                    // on.
                    if (feedSocialNewsList.getSocialNews() == null || feedSocialNewsList.getSocialNews().size() < 10) {
                        setHasNextPage(false);
                        onEmptyPageLoaded();
                    }
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    protected Class<?> getDataClass() {
        return Entity.class;
    }

    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView easyRecyclerContainerView) {
        return new Adapter(easyRecyclerContainerView);
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof SocialNews) {
            SocialWebViewActivity.openMe(getContext(), (SocialNews) v.getTag(), mSource, null);
        }
    }

    /**
     * Draws every real item as a social cell and leaves all other containers to the parent
     * adapter.
     */
    protected class Adapter extends VerticalReloadRecyclerFragment.Adapter {

        public Adapter(EasyRecyclerContainerView recyclerContainerView) {
            super(recyclerContainerView);
        }

        @Override
        protected int getDataViewType(DataContainer container, int pos) {
            if (container.isRealData()) {
                return R.layout.cell_news_social;
            }
            return super.getDataViewType(container, pos);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View cellView, ViewGroup parent, int viewType) {
            // Only the social cell type gets a SocialNewsViewHolder; the bind below casts to it.
            if (viewType == R.layout.cell_news_social) {
                return new SocialNewsViewHolder(cellView);
            }
            return super.onCreateViewHolder(cellView, parent, viewType);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, Object data, int viewType, int pos) {
            // Each social cell spans the full width of its grid column.
            holder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            ((SocialNewsViewHolder) holder).bind((SocialNews) data, FilterSocialNewsGridRecyclerFragment.this, null);
        }
    }
}
