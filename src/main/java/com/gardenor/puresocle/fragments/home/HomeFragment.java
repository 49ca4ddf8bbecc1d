/*
 * The home loads pages of the home feed through its HomeBaseActivity and passes them to the
 * inherited paged grid through onPageLoaded, onEmptyPageLoaded and setHasNextPage. The first page
 * also brings the sections and the header. The header view is created lazily by getHeaderView, and
 * its content fragment is added only once the fragment exists and the header is attached to the
 * window, whichever comes last. mHomeHeader, mHeaderContentFragment and mHeaderContentAdded hold
 * that shared state and are reset with the view. Under any other host activity, paging stops at
 * once with an empty page.
 */
package com.gardenor.puresocle.fragments.home;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gardenor.analytics.TagManager;
import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.home.HomeBaseActivity;
import com.gardenor.puresocle.data.sections.models.PureSection;
import com.gardenor.puresocle.delegate.adapter.NewsAdapterDelegate;
import com.gardenor.puresocle.fragments.listings.section.SectionsVerticalNewsGridRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.headers.HomeHeader;
import com.gardenor.puresoclesdk.model.container.FeedHome;
import com.gardenor.puresoclesdk.model.object.Header;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The home: the sections the home activity builds from the home feed (header, sponsored news,
 * teasers, videos, editos...) mixed with the feed's news, paged as the list scrolls.
 */
public class HomeFragment extends SectionsVerticalNewsGridRecyclerFragment {

    /**
     * NB_MAX is not sent with the request; it only marks the last page. A page of 60 news keeps
     * paging, but a page of 42 ends it.
     */
    private static final int NB_MAX = 60;
    /**
     * These are the list positions for native ads, handed to the base class through
     * getNativeAdIndexes.
     */
    private static final int[] NATIVE_AD_INDEXES = {3};

    private HomeHeader mHomeHeader;
    private Fragment mHeaderContentFragment;
    /**
     * This flag stops the content fragment from being added twice, because addHeaderContentIfReady
     * runs from bindHeader and again on every attach of the header.
     */
    private boolean mHeaderContentAdded;

    public static HomeFragment getInstance() {
        return getInstance(new NewsAdapterDelegate());
    }

    public static HomeFragment getInstance(NewsAdapterDelegate adapterDelegate) {
        HomeFragment fragment = new HomeFragment();
        // The source "Home" set here matches the value returned by getSource.
        new BundleManager().attachAdapterDelegate(adapterDelegate).attachSource("Home").into(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TagManager.ga().screen("Home").tag();
    }

    @Override
    public void onDestroyView() {
        // The header belongs to the destroyed view; a new one is built with the next view.
        mHomeHeader = null;
        // Clearing the flag while keeping mHeaderContentFragment lets the same fragment go into
        // the next view's header once that header is attached.
        mHeaderContentAdded = false;
        super.onDestroyView();
    }

    @Override
    protected String getSource() {
        return "Home";
    }

    // ---------------------------------------------------------------------------------------------
    // Sections and pages
    // ---------------------------------------------------------------------------------------------

    @Override
    public ArrayList<PureSection> getSections(FeedHome<NewsBase> feedHome) {
        // The sections come from the activity. Any other host, a null feed or a null result gives
        // an empty list, never null.
        FragmentActivity activity = getActivity();
        if (activity instanceof HomeBaseActivity && feedHome != null) {
            ArrayList<PureSection> sections = ((HomeBaseActivity) activity).getSections(feedHome);
            if (sections != null) {
                return sections;
            }
        }
        return new ArrayList<>();
    }

    @Override
    public void requestPage(final boolean forceReloadAll) {
        super.requestPage(forceReloadAll);
        FragmentActivity activity = getActivity();
        // Outside a HomeBaseActivity there is no source for the feed, so paging ends with an empty
        // page.
        if (!(activity instanceof HomeBaseActivity)) {
            setHasNextPage(false);
            onEmptyPageLoaded();
            return;
        }
        // The page number is taken before the request and kept final, so the callback knows which
        // page it received even if mCurrentPage moves on.
        final int page = ++mCurrentPage;
        ((HomeBaseActivity) activity).requestHome(page, forceReloadAll, new BaseSubscriber<FeedHome<NewsBase>>() {
            @Override
            public void error(Throwable e) {
                // A result that arrives after the fragment is removed is dropped.
                if (isAdded()) {
                    showError(e);
                }
            }

            @Override
            public void onNext(FeedHome<NewsBase> feedHome) {
                if (!isAdded() || feedHome == null) {
                    return;
                }
                List<NewsBase> news = feedHome.getNews();
                // Page 1 (or lower) counts as the first page. It is the only page that binds the
                // header and builds sections.
                boolean firstPage = page <= 1;
                if (firstPage) {
                    bindHeader(feedHome.getHeader());
                }
                // An empty first page still goes on to onPageLoaded, so its sections show without
                // news. An empty later page only ends paging.
                if (IterUtil.isEmpty(news) && !firstPage) {
                    setHasNextPage(false);
                    onEmptyPageLoaded();
                    return;
                }
                // Sections come with the first page; later pages only bring news, mixed into the
                // sections already set.
                onPageLoaded(firstPage ? getSections(feedHome) : new ArrayList<PureSection>(),
                        news == null ? new ArrayList<NewsBase>() : new ArrayList<>(news));
                // A null or short page ends paging after it is shown. For example, 60 news keep
                // paging, while 59 stop it.
                if (news == null || news.size() < NB_MAX) {
                    setHasNextPage(false);
                }
            }

            // Each onNext handles its own page, so completion has nothing left to do.
            @Override
            public void onCompleted() {
            }
        });
    }

    // ---------------------------------------------------------------------------------------------
    // Header
    // ---------------------------------------------------------------------------------------------

    @Override
    public ViewGroup getHeaderView() {
        // The header is built once per view and only when a context exists. Before that, null is
        // returned.
        if (mHomeHeader == null && getContext() != null) {
            mHomeHeader = new HomeHeader(getContext());
            // The header is a list row and can be bound before it reaches the window, so attaching
            // retries adding its content.
            mHomeHeader.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    addHeaderContentIfReady();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return mHomeHeader;
    }

    /**
     * Shows the header's title and its articles (through the activity's header fragment).
     */
    private void bindHeader(Header<NewsBase> header) {
        // bindHeader goes through getHeaderView, so the header is created even if the list has not
        // yet asked for it.
        HomeHeader homeHeader = (HomeHeader) getHeaderView();
        if (homeHeader == null || header == null) {
            return;
        }
        homeHeader.setTitle(header.getTitle());
        FragmentActivity activity = getActivity();
        if (activity instanceof HomeBaseActivity && !IterUtil.isEmpty(header.getData())) {
            // Each first page, including a forced reload, makes a new content fragment. The flag
            // is cleared so that fragment gets placed.
            mHeaderContentFragment = ((HomeBaseActivity) activity)
                    .getHeaderContentFragment(new ArrayList<Parcelable>(header.getData()));
            mHeaderContentAdded = false;
            addHeaderContentIfReady();
        }
    }

    /**
     * The header's fragment goes into a view of the header, so it is added once the header is in
     * the window (the header is a row of the list, bound later than the feed arrives).
     */
    private void addHeaderContentIfReady() {
        // All five conditions are needed. isAdded is checked because the child fragment manager
        // requires an attached fragment.
        if (mHomeHeader != null && mHeaderContentFragment != null && !mHeaderContentAdded
                && mHomeHeader.isAttachedToWindow() && isAdded()) {
            mHeaderContentAdded = true;
            mHomeHeader.setContentFragment(getChildFragmentManager(), mHeaderContentFragment);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Ads
    // ---------------------------------------------------------------------------------------------

    @Override
    protected int[] getNativeAdIndexes() {
        return NATIVE_AD_INDEXES;
    }

    @Override
    protected int getDfpNativeAdId() {
        return R.string.dfp_ad_unit_tag_native;
    }

    @Override
    protected int getAdMobNativeAdId() {
        return 0;
    }

    /**
     * The home's native ads are DFP only.
     */
    @Override
    protected EasySmartArgs getSmartArgsNative() {
        return null;
    }
}
