/*
 * Shows a single-column, vertical list of audience items, loaded ten per page from
 * ObservableCache. requestPage advances mCurrentPage and sends the request. A non-empty result is
 * appended with onPageLoaded, an empty first page shows the empty view, and a page shorter than
 * ten ends paging. Each item is drawn as a ListAudienceView placed in a plain FrameLayout cell.
 * The only ad is a header banner, and only for non-premium users; native ad arguments are null and
 * no insertion positions are given. Analytics tags are sent for the screen, for each extra page
 * and for banner clicks.
 */
package com.gardenor.puresocle.fragments.listings.audience;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.ads.google.admob.models.EasyAdMobNativeArgs;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.core.ads.google.dfp.models.EasyDfpNativeArgs;
import com.gardenor.core.ads.prebid.adapters.EasyPrebidAdapter;
import com.gardenor.core.ads.smart.models.EasyBasicSmartResponse;
import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.ads.smart.SmartNativeAdResponse;
import com.gardenor.puresocle.delegate.adapter.NewsAdapterDelegate;
import com.gardenor.puresocle.fragments.listings.base.BaseRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.base.VerticalOrientationGridRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.base.VerticalReloadRecyclerFragment;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.premium.PremiumManager;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.audience.ListAudienceView;
import com.gardenor.puresocle.views.viewholder.sections.header.ContainerViewHolder;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedAudienceList;
import com.gardenor.puresoclesdk.model.object.Audience;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

public class AudienceListRecyclerFragment extends VerticalOrientationGridRecyclerFragment<Audience> {

    /**
     * Every real item uses one view type, and its content view is built at bind time rather than
     * inflated from a layout.
     */
    protected class Adapter extends VerticalReloadRecyclerFragment.Adapter {

        public Adapter(EasyRecyclerContainerView recyclerContainerView) {
            super(recyclerContainerView);
        }

        @Override
        protected int getDataViewType(DataContainer container, int position) {
            // The id container_view_holder is used only as the view type for all real items; other
            // items keep the parent's type.
            if (container.isRealData())
                return R.id.container_view_holder;
            else
                return super.getDataViewType(container, position);
        }

        @Override
        protected View onCreateCellView(ViewGroup parent, int dataViewType) {
            // Each cell starts as an empty FrameLayout, whatever the view type; the audience view
            // is put into it in onBindData.
            return new FrameLayout(AudienceListRecyclerFragment.this.getContext());
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View cellView, ViewGroup parent, int dataViewType) {
            // Wraps every cell in a ContainerViewHolder, whatever dataViewType is.
            return new ContainerViewHolder(cellView);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder viewHolder, Object data, int dataViewType, int position) {
            ContainerViewHolder containerHolder = (ContainerViewHolder)viewHolder;
            // A new ListAudienceView is built on each bind. It gets the item, has the item as its
            // tag, and receives the fragment's whole current data list before the holder takes it.
            ListAudienceView view = new ListAudienceView(AudienceListRecyclerFragment.this.getContext());
            view.setAudience((Audience)data);

            view.setTag(data);
            view.setAudiences(AudienceListRecyclerFragment.this.getData());

            containerHolder.bind(view);
        }
    }

    /**
     * Holds the text and picture for the empty state; it is created in onCreate and used by
     * showEmptyView.
     */
    private ErrorEmptyObject mErrorEmptyObject;
    
    /**
     * Holds the source read back from the arguments in onCreate.
     */
    String mSource;

    /**
     * Attaches the source through BundleManager; onCreate reads it back with extractSource.
     */
    public static AudienceListRecyclerFragment getInstance(final String source){
        AudienceListRecyclerFragment fragment = new AudienceListRecyclerFragment();
        new BundleManager().attachSource(source).into(fragment);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mAdapterDelegate is inherited; it is set to a NewsAdapterDelegate before any view is
        // created.
        mAdapterDelegate = new NewsAdapterDelegate();
        mSource = new BundleManager().from(this).extractSource();
        // The empty state has an empty title, the empty-social message and the empty-social
        // picture.
        mErrorEmptyObject = new BaseRecyclerFragment.ErrorEmptyObject("", getString(R.string.empty_social_message), R.drawable.picto_social_vide);
    }

    @Override
    protected boolean hasSwipeToRefresh() {
        return true;
    }

    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView easyRecyclerContainerView) {
        return new Adapter(easyRecyclerContainerView);
    }

    @Override
    protected Class<?> getDataClass() {
        return Audience.class;
    }

    @Override
    public int getNbColumns() {
        // With one column, the grid parent lays the items out as a plain list.
        return 1;
    }

    @Override
    public int getDecorationPaddingSide() {
        // The decoration adds no side padding; side spacing comes from getContainerPaddingSide
        // instead.
        return 0;
    }

    @Override
    public int getDecorationPaddingTopBottom() {
        // The cast truncates the dimension's fractional pixels, unlike getDimensionPixelSize,
        // which rounds.
        return (int)getResources().getDimension(R.dimen.news_listing_space_decorations_top_bottom);
    }

    @Override
    public int getContainerPaddingSide() {
        return (int)getResources().getDimension(R.dimen.news_vertical_listing_recycler_padding_side);
    }

    @Override
    public EasyAdMobNativeArgs getAdMobNativeAdArgs() {
        // Null means no AdMob native ads are requested for this list.
        return null;
    }

    /**
     * Returns no header view; this method does not override a parent method.
     */
    public ViewGroup getHeaderView(){
        return null;
    }

    @Override
    public EasyDfpNativeArgs getDfpNativeAdArgs() {
        // Null means no DFP native ads are requested either.
        return null;
    }

    @Override
    public int[] getInsertIndexes() {
        // Empty arrays give no positions where items are inserted into the list.
        return new int[0];
    }

    @Override
    public int[] getInsertPositionModes() {
        return new int[0];
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each time the view is created, the "Audience" screen is tagged in both analytics and
        // BatchUtil.
        TagManager.ga()
                .screen("Audience")
                .tag();
        BatchUtil.INSTANCE.tagScreen("Audience");
    }

    @Override
    public EasyDfpBannerArgs getDfpBannerArgs() {
        // Premium users get no banner at all.
        if (PremiumManager.isPremium(getContext())) {
            return null;
        } else {
            // For other users, the banner request uses the tag ad unit, a prebid adapter and
            // withCriteo. It then targets the header position, a fixed tag id of 14, and the app
            // version.
            EasyDfpBannerArgs args = new EasyDfpBannerArgs(requireContext(), getString(R.string.dfp_ad_unit_tag), new AdManagerAdRequest.Builder())
                    .prebidAdapter(new EasyPrebidAdapter(getString(R.string.prebid_request_id_tag_banner)))
                    .withCriteo();
            args.addCustomTargeting(getString(R.string.dfp_key_target_position), getString(R.string.dfp_value_target_header));
            args.addCustomTargeting(getString(R.string.dfp_key_target_tag_id), String.valueOf(14));

            AdHelper.addAppVersionTarget(args);
            return args;
        }
    }

    @Nullable
    @Override
    public EasySmartArgs getSmartArgsNative() {
        // No Smart native arguments are given, though the response class is still supplied below.
        return null;
    }
    @Override
    public Class<? extends EasyBasicSmartResponse> getSmartNativeAdClass() {
        return SmartNativeAdResponse.class;
    }

    @Override
    public void requestPage(final boolean forceReloadAll) {
        // The parent's requestPage runs first. mCurrentPage is then pre-incremented, so the
        // request and the checks in onNext both use the new page number.
        super.requestPage(forceReloadAll);

        sendRequest(++mCurrentPage, forceReloadAll, new BaseSubscriber<FeedAudienceList>() {
            @Override
            public void error(Throwable e) {
                // Any request error goes to showError.
                showError(e);
            }

            @Override
            public void onNext(FeedAudienceList feedAudienceList) {
                // A null context means the fragment is detached, so the result is dropped.
                if (getContext() != null) {
                    // A non-empty page is appended. An empty first page shows the empty view, and
                    // an empty later page appends nothing.
                    if (!IterUtil.isEmpty(feedAudienceList.getAudiences()))
                        onPageLoaded(feedAudienceList.getAudiences());
                    else if (mCurrentPage == 1)
                        showEmptyView();

                    // The load-more event is sent for every page after the first, even an empty
                    // one.
                    if (mCurrentPage > 1) {
                        // Send GA tag.
                        TagManager.ga().event(Category.UX, "Loadmore")
                                .label("Audience_Main")
                                .tag();
                    }

                    // Ten matches nbMax in sendRequest, so a shorter page is taken as the last.
                    // For example, seven items, or zero, turn paging off and call
                    // onEmptyPageLoaded.
                    if(feedAudienceList.getAudiences().size() < 10) {
                        setHasNextPage(false);
                        onEmptyPageLoaded();
                    }
                }
            }

            // Completion needs no handling; results and errors are handled above.
            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Performs actual request
     */
    protected void sendRequest(int pageNumber, boolean forceReloadAll, BaseSubscriber action){
        // Send request
        PureSocleApiRequestParams requestParams = new PureSocleApiRequestParams();
        // Asks for the given page with at most ten items; forceRefresh passes the reload flag to
        // the cache.
        requestParams.page = pageNumber;
        requestParams.nbMax = 10;
        requestParams.forceRefresh = forceReloadAll;

        // The results and errors of this request reach the subscriber passed in as action.
        ObservableCache.get().getAudiences(requestParams)
                .subscribe(action);
    }

    @Override
    public void onBannerClicked(View adView) {
        // After the parent's handling, a CRM "Clic_Pub" event is sent with custom dimension 53 set
        // to "Audience_home".
        super.onBannerClicked(adView);
        TagManager.ga().event(Category.CRM, "Clic_Pub")
                .customDimens(53, "Audience_home")
                .label("Clic_Pub")
                .tag();

    }

    public void showEmptyView() {
        // Shows the parent's ERROR_EMPTY state with the message and picture built in onCreate.
        showError(ERROR_EMPTY, mErrorEmptyObject);
    }
}
