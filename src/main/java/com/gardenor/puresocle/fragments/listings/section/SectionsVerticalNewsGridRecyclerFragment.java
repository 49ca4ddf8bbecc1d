/*
 * Shows a vertical news grid in which section blocks (header, audience, folder, horizontal
 * recycler, title, separator, inactive-notification) are mixed in with news items. Each page
 * reaches onPageLoaded, which keeps a news-only copy in mNews and asks SectionsDelegate to merge
 * the page with the sections stored on the first page. The merged list goes to the parent grid.
 * The inner Adapter sends section view types to the delegate for view creation and binding, and
 * leaves every other type to the parent adapter. Native ads in horizontal sections reload on each
 * resume after the first, and a click opens the article screen over the news-only list.
 */
package com.gardenor.puresocle.fragments.listings.section;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.data.sections.delegates.SectionsDelegate;
import com.gardenor.puresocle.data.sections.models.PureSection;
import com.gardenor.puresocle.data.sections.models.PureSectionAudience;
import com.gardenor.puresocle.data.sections.models.PureSectionFolder;
import com.gardenor.puresocle.data.sections.models.PureSectionHeader;
import com.gardenor.puresocle.data.sections.models.PureSectionNotifsInactive;
import com.gardenor.puresocle.data.sections.models.PureSectionRecycler;
import com.gardenor.puresocle.data.sections.models.PureSectionSeparator;
import com.gardenor.puresocle.data.sections.models.PureSectionTitle;
import com.gardenor.puresocle.fragments.listings.base.NativeAdsHorizontalReloadRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.news.NewsVerticalGridRecyclerFragment;
import com.gardenor.puresocle.views.home.FolderView;
import com.gardenor.puresocle.views.home.HomeAudienceView;
import com.gardenor.puresocle.views.itemdecoration.SectionNewsVerticalGridDecoration;
import com.gardenor.puresoclesdk.model.container.FeedHome;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class SectionsVerticalNewsGridRecyclerFragment
        extends NewsVerticalGridRecyclerFragment<Parcelable> {

    /**
     * Created in onCreate. onPageLoaded and the adapter use it without a null check, so they
     * depend on onCreate having already run.
     */
    protected SectionsDelegate mSectionsDelegate;
    /**
     * Starts true so that the resume right after creation skips the ad reload; only later resumes
     * reload.
     */
    protected boolean mFirstResume = true;
    /**
     * Holds only news, never section items, in load order. A fresh load replaces it and each later
     * page appends to it. onClick uses it both as the article list and to find the clicked index.
     */
    protected ArrayList<NewsBase> mNews;

    /**
     * Subclasses turn a home feed into its list of sections; nothing in this class calls it.
     */
    public abstract ArrayList<PureSection> getSections(FeedHome<NewsBase> feedHome);

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only clears the flag. A second resume, for example after coming back
        // from an article, reloads the native ads in the sections.
        if (mFirstResume) {
            mFirstResume = false;
        } else {
            if (mSectionsDelegate != null) {
                mSectionsDelegate.reloadNativeAds();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSectionsDelegate = new SectionsDelegate(getContext());
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The first value is the side padding resource truncated to whole pixels; the other two
        // come from the subclass getters.
        return new SectionNewsVerticalGridDecoration(
                (int) getResources().getDimension(R.dimen.home_news_vertical_listing_recycler_padding_side),
                getDecorationPaddingSide(),
                getDecorationPaddingTopBottom()
        );
    }

    @Override
    public abstract ViewGroup getHeaderView();

    @Override
    public int getContainerPaddingSide() {
        return 0;
    }

    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView<Parcelable> easyRecyclerContainerView) {
        return new Adapter(easyRecyclerContainerView);
    }

    /**
     * One audience view is created on first bind and reused, so every audience section binds the
     * same instance with the latest audience.
     */
    protected HomeAudienceView mHearingView;

    protected void onPageLoaded(ArrayList<PureSection> sections, List<NewsBase> data) {
        // A load is fresh when it is forced or when nothing is shown yet; any other load is a next
        // page that is added after the existing items.
        boolean newData = isForceReload()
                || getData() == null
                || getData().isEmpty();
        // The offset counts all current items, sections included, so the delegate places new data
        // after them. For example, 12 items on screen give an offset of 12, and a fresh load gives
        // 0.
        int addOffset = 0;
        if (!newData) {
            addOffset = getData().size();
        }
        if (newData) {
            // Copies into a new list so later appends never touch the caller's list; a null page
            // becomes an empty list.
            mNews = data == null ? new ArrayList<NewsBase>() : new ArrayList<>(data);
            // Sections are replaced only on a fresh load; later pages reuse the ones already set.
            mSectionsDelegate.setSections(sections);
        } else if (data != null) {
            mNews.addAll(data);
        }
        // The delegate gets the page as received, which may be null on a next page, not the
        // accumulated mNews.
        super.onPageLoaded(mSectionsDelegate.mixSectionsAndData(data, addOffset));
    }

    /**
     * Works only with a GridLayoutManager and otherwise does nothing. For each visible position
     * holding a PureSectionRecycler with a native ad, it finds the fragment whose id equals that
     * section's view type and marks it visible.
     */
    protected void refreshHorizontalNativeAd() {
        if (getRecyclerView().getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) getRecyclerView().getLayoutManager();
            int first = manager.findFirstVisibleItemPosition();
            int last = manager.findLastVisibleItemPosition();
            // findFirstVisibleItemPosition returns -1 when nothing is visible, and the first >= 0
            // test then skips the loop.
            for (; first >= 0 && first <= last; first++) {
                // Skips visible positions that fall outside getData(), so the get calls below stay
                // in bounds.
                if (!IterUtil.isEmpty(getData())
                        && first < getData().size()
                        && getData().get(first) instanceof PureSectionRecycler
                        && ((PureSectionRecycler) getData().get(first)).hasNativeAd()) {
                    int viewType = ((PureSectionRecycler) getData().get(first)).getViewType();
                    try {
                        // The section's view type is used as the id of its child fragment. Any
                        // exception from the lookup is swallowed and the loop goes on to the next
                        // position.
                        Fragment fragment = getFragmentManager().findFragmentById(viewType);
                        if (fragment != null && fragment instanceof NativeAdsHorizontalReloadRecyclerFragment) {
                            ((NativeAdsHorizontalReloadRecyclerFragment) fragment).setBecomeVisible();
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Needs a NewsBase tag and a non-empty news list. The index comes from indexOf, which
        // gives -1 when the tagged item is not equal to any element of mNews.
        if (v != null && v.getTag() instanceof NewsBase && !IterUtil.isEmpty(mNews)) {
            ArticleActivity.openMe(
                    (Activity) v.getContext(),
                    ((NewsBase) v.getTag()).getId(),
                    new ArrayList<Parcelable>(mNews),
                    mNews.indexOf(v.getTag()),
                    getSource()
            );
        }
    }

    /**
     * Sends section items to SectionsDelegate and leaves news items to the parent adapter; the
     * choice is made by data type when binding and by view type when creating.
     */
    public class Adapter extends NewsVerticalGridRecyclerFragment.Adapter {

        public Adapter(EasyRecyclerContainerView recyclerContainerView) {
            super(recyclerContainerView);
        }

        @Override
        protected int getDataViewType(DataContainer container, int pos) {
            // Section items report their own view type, which isSectionViewType later recognises
            // in the create methods.
            Object data = container.getData();
            if (data instanceof PureSection) {
                return ((PureSection) data).getViewType();
            }
            return super.getDataViewType(container, pos);
        }

        @Override
        protected View onCreateCellView(ViewGroup parent, int viewType) {
            // The same isSectionViewType check guards onCreateViewHolder, so section cells and
            // section holders always both come from the delegate.
            if (mSectionsDelegate.isSectionViewType(viewType)) {
                LayoutInflater layoutInflater = LayoutInflater.from(SectionsVerticalNewsGridRecyclerFragment.this.getContext());
                return mSectionsDelegate.onAdapterCreateCellView(layoutInflater, parent, viewType);
            }
            return super.onCreateCellView(parent, viewType);
        }

        @Override
        public boolean isFullLine(int position) {
            // Full-width spans are decided by mAdapterDelegate from the view type alone, whether
            // or not the item is a section.
            int viewType = getItemViewType(position);
            return mAdapterDelegate.isFullLine(viewType);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View cellView, ViewGroup parent, int viewType) {
            if (mSectionsDelegate.isSectionViewType(viewType)) {
                return mSectionsDelegate.onAdapterCreateViewHolder(cellView, viewType);
            }
            return super.onCreateViewHolder(cellView, parent, viewType);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, DataContainer container, int viewType, int pos) {
            Object data = container.getData();
            if (data instanceof PureSectionHeader) {
                mSectionsDelegate.onAdapterBindSectionHeader(holder, SectionsVerticalNewsGridRecyclerFragment.this.getHeaderView());
            } else if (data instanceof PureSectionAudience) {
                // Made only once, on the first audience bind; each later bind just updates its
                // audience.
                if (mHearingView == null) {
                    mHearingView = new HomeAudienceView(SectionsVerticalNewsGridRecyclerFragment.this.getContext());
                }
                mHearingView.setAudience(((PureSectionAudience) data).getAudience());
                mSectionsDelegate.onAdapterBindSectionHeader(holder, mHearingView);
            } else if (data instanceof PureSectionFolder) {
                // A new FolderView with an empty Folder is built on every bind, unlike the shared
                // audience view.
                FolderView folderView = new FolderView(SectionsVerticalNewsGridRecyclerFragment.this.getContext());
                folderView.setFolder(new FolderView.Folder());
                mSectionsDelegate.onAdapterBindSectionHeader(holder, folderView);
            } else if (data instanceof PureSectionRecycler) {
                mSectionsDelegate.onAdapterBindSectionRecycler(holder, (PureSectionRecycler) data);
            } else if (data instanceof PureSectionTitle) {
                mSectionsDelegate.onAdapterBindSectionTitle(holder, (PureSectionTitle) data);
            } else if (data instanceof PureSectionSeparator) {
                mSectionsDelegate.onAdapterBindSectionSeparator(holder, (PureSectionSeparator) data);
            } else if (data instanceof PureSectionNotifsInactive) {
                // nothing to bind for this section
            } else {
                // Anything that is not a section type, such as a news item, is bound by the
                // parent.
                super.onBindData(holder, container, viewType, pos);
            }
        }
    }
}
