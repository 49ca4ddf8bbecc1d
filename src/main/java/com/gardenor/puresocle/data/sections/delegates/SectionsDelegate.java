/*
 * Helps a `RecyclerView` adapter show section blocks mixed into a news feed. `setSections` stores
 * the sections. `mixSectionsAndData` splices them into the news list by each section's position.
 * The adapter then asks this class whether a view type belongs to a section, and has it create the
 * view, the view holder and the binding for that type. The horizontal list views it creates are
 * kept by view type, so `reloadNativeAds` can later tell each of them to reload its inserted
 * items.
 */
package com.gardenor.puresocle.data.sections.delegates;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.comscore.util.ArrayUtils;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.sections.models.PureSection;
import com.gardenor.puresocle.data.sections.models.PureSectionRecycler;
import com.gardenor.puresocle.data.sections.models.PureSectionSeparator;
import com.gardenor.puresocle.data.sections.models.PureSectionTitle;
import com.gardenor.puresocle.utils.ThemeManager;
import com.gardenor.puresocle.views.headers.ListingHeader;
import com.gardenor.puresocle.views.recycler.EditoHorizontalListRecyclerContainer;
import com.gardenor.puresocle.views.recycler.EntityHorizontalListRecyclerContainer;
import com.gardenor.puresocle.views.recycler.HorizontalRecyclerContainer;
import com.gardenor.puresocle.views.recycler.HpVideoHorizontalListRecyclerContainer;
import com.gardenor.puresocle.views.recycler.LastYearHorizontalListRecyclerContainer;
import com.gardenor.puresocle.views.recycler.SectionCinemaMoviesRecyclerListContainer;
import com.gardenor.puresocle.views.recycler.SponsoMediaHorizontalListContainer;
import com.gardenor.puresocle.views.recycler.SponsoNewsHorizontalListRecyclerContainer;
import com.gardenor.puresocle.views.recycler.StoriesHorizontalListRecyclerContainer;
import com.gardenor.puresocle.views.recycler.TeaserHorizontalListRecyclerContainer;
import com.gardenor.puresocle.views.recycler.social.HpSocialNewsHorizontalListRecyclerContainer;
import com.gardenor.puresocle.views.viewholder.sections.header.ContainerViewHolder;
import com.gardenor.puresocle.views.viewholder.sections.recycler.HorizontalSectionRecyclerContainerViewHolder;
import com.gardenor.puresocle.views.viewholder.sections.separator.SeparatorViewHolder;
import com.gardenor.puresocle.views.viewholder.sections.title.TitleViewHolder;
import com.gardenor.puresoclesdk.model.object.NewsBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SectionsDelegate {


    /**
     * All view types this class handles. `isSectionViewType` scans this array, so any new section
     * type must be added here as well as to the create and container switches.
     */
    private static final int[] SECTION_VIEW_TYPES = {R.id.sections_folder,
            R.id.sections_hearings,
            R.id.container_view_holder,
            R.id.separator_view_holder,
            R.id.title_view_holder,
            R.id.sections_videos,
            R.id.sections_entity,
            R.id.sections_teaser,
            R.id.sections_edito_1,
            R.id.sections_edito_2,
            R.id.sections_edito_3,
            R.id.sections_edito_4,
            R.id.sections_edito_5,
            R.id.sections_edito_6,
            R.id.sections_edito_7,
            R.id.sections_edito_8,
            R.id.sections_last_year,
            R.id.sections_sponso_media,
            R.id.sections_sponso_news,
            R.id.sections_allocine,
            R.id.sections_social,
            R.id.sections_stories,
            R.id.section_notifs_home
    };

    private List<PureSection> mSections;
    /**
     * Horizontal list views created in `onAdapterCreateCellView`, keyed by view type. Only the
     * most recently created view for each type is kept.
     */
    private SparseArray<HorizontalRecyclerContainer<?>> mSectionRecyclers;
    private Context mContext;


    public SectionsDelegate(Context context) {
        // Keeps the application context rather than the one passed in, so this object does not
        // hold on to a short-lived context.
        mContext = context.getApplicationContext();
        mSectionRecyclers = new SparseArray<>();
    }

    /**
     * A null list becomes an empty immutable list, so `mixSectionsAndData` can loop over it
     * without a null check. This must be called before mixing, because `mSections` starts out
     * null.
     */
    public void setSections(List<PureSection> sections) {
        if (sections != null) {
            mSections = sections;
        } else {
            mSections = Collections.emptyList();
        }
    }

    /**
     * Merge {@link PureSection} into the given list of {@link NewsBase} and return the corresponding list of {@link Parcelable}.
     */
    public List<Parcelable> mixSectionsAndData(List<NewsBase> newsData, int datasPosition) {
        // Returns a new list. News items keep their order, and sections are inserted between them
        // at index `position - datasPosition`. For example, with `datasPosition` 2, news items A,
        // B and C, and a section at position 4, the result is A, B, section, C. A null `newsData`
        // gives an empty list and places no sections.
        final List<Parcelable> items = new ArrayList<>();
        if (newsData != null) {
            items.addAll(newsData);

            PureSection section;
            int position;
            for (int i = 0, n = mSections.size(); i < n; i++) {
                section = mSections.get(i);
                position = section.getPosition();
                // A section is placed only if its index falls between 0 and the current list size,
                // so sections before or far past the data are dropped. The list grows with each
                // insert and the loop follows `mSections` order, so an earlier insert shifts later
                // items and lets a later section reach a higher index.
                if (position >= datasPosition && position <= items.size() + datasPosition) {
                    items.add(section.getPosition() - datasPosition, section);
                }
            }
        }
        return items;
    }

    public boolean isSectionViewType(int viewType) {
        // The easy-discovery type counts as a section even though it is not in the array.
        return viewType == R.id.easy_discovery_item_view_type
                || ArrayUtils.contains(SECTION_VIEW_TYPES, viewType);
    }

    public void onAdapterBindSectionRecycler(RecyclerView.ViewHolder pHolder,
                                             PureSectionRecycler pSectionRecycler) {

        HorizontalSectionRecyclerContainerViewHolder holder
                = (HorizontalSectionRecyclerContainerViewHolder) pHolder;
        holder.bind(pSectionRecycler);
    }

    public void reloadNativeAds() {
        for (int i = 0; i < mSectionRecyclers.size(); i++) {
            HorizontalRecyclerContainer<?> sectionRecycler = mSectionRecyclers.valueAt(i);
            if (sectionRecycler != null) {
                sectionRecycler.reloadInserts();
            }
        }
    }

    public void onAdapterBindSectionHeader(RecyclerView.ViewHolder pHolder, ViewGroup pViewGroup) {
        ContainerViewHolder holder = (ContainerViewHolder) pHolder;
        holder.bind(pViewGroup);
    }

    public void onAdapterBindSectionTitle(RecyclerView.ViewHolder pHolder, PureSectionTitle pSectionTitle) {
        TitleViewHolder holder = (TitleViewHolder) pHolder;
        holder.bind(pSectionTitle.getTitle(), pSectionTitle.getMore());
    }

    public void onAdapterBindSectionSeparator(RecyclerView.ViewHolder pHolder, PureSectionSeparator pSeparator) {
        SeparatorViewHolder holder = (SeparatorViewHolder) pHolder;
        // A color of 0 means no custom color, so the separator keeps its default drawing.
        if (pSeparator.getColor() != 0) {
            ThemeManager.colorDrawableView(holder.itemView.findViewById(R.id.separatorCell), pSeparator.getColor());
        }
    }

    /**
     * The cases here must match those in `onAdapterCreateCellView`. Folder, hearings and container
     * types get a bare `FrameLayout` that `ContainerViewHolder` fills with the given view group.
     * All other types get a horizontal list view and its matching holder.
     */
    public RecyclerView.ViewHolder onAdapterCreateViewHolder(View pView, int pViewType) {
        switch (pViewType) {
            case R.id.sections_folder:
            case R.id.sections_hearings:
            case R.id.container_view_holder:
                return new ContainerViewHolder(pView);
            case R.id.separator_view_holder:
                return new SeparatorViewHolder(pView);
            case R.id.title_view_holder:
                return new TitleViewHolder(pView);
            default:
                return new HorizontalSectionRecyclerContainerViewHolder(pView, pViewType);
        }
    }

    public View onAdapterCreateCellView(LayoutInflater pInflater, ViewGroup pParent, int pViewType) {
        switch (pViewType) {
            case R.id.sections_folder:
            case R.id.sections_hearings:
            case R.id.container_view_holder:
                return new FrameLayout(pParent.getContext());
            case R.id.separator_view_holder:
                return pInflater.inflate(R.layout.cell_separator, pParent, false);
            case R.id.title_view_holder:
                return new ListingHeader(pParent.getContext());
            default:
                // Creating a view of an existing type replaces the earlier entry for that type, so
                // `reloadNativeAds` reaches only the latest one. A type not listed in
                // `getContainer` stores and returns null.
                HorizontalRecyclerContainer<?> horizontalRecycler = getContainer(pParent.getContext(), pViewType);
                mSectionRecyclers.put(pViewType, horizontalRecycler);
                return horizontalRecycler;
        }
    }

    /**
     * Several view types share one implementation: all eight editorial types use the editorial
     * list, and the home-notification type uses the same view as the cinema type. Any other type,
     * including the easy-discovery type, returns null.
     */
    private HorizontalRecyclerContainer<?> getContainer(Context pContext, int pViewType) {
        switch (pViewType) {
            case R.id.sections_edito_1:
            case R.id.sections_edito_2:
            case R.id.sections_edito_3:
            case R.id.sections_edito_4:
            case R.id.sections_edito_5:
            case R.id.sections_edito_6:
            case R.id.sections_edito_7:
            case R.id.sections_edito_8:
                return new EditoHorizontalListRecyclerContainer(pContext);
            case R.id.section_notifs_home:
            case R.id.sections_allocine:
                return new SectionCinemaMoviesRecyclerListContainer(pContext);
            case R.id.sections_entity:
                return new EntityHorizontalListRecyclerContainer(pContext);
            case R.id.sections_sponso_media:
                return new SponsoMediaHorizontalListContainer(pContext);
            case R.id.sections_sponso_news:
                return new SponsoNewsHorizontalListRecyclerContainer(pContext);
            case R.id.sections_social:
                return new HpSocialNewsHorizontalListRecyclerContainer(pContext);
            case R.id.sections_stories:
                return new StoriesHorizontalListRecyclerContainer(pContext);
            case R.id.sections_videos:
                return new HpVideoHorizontalListRecyclerContainer(pContext);
            case R.id.sections_teaser:
                return new TeaserHorizontalListRecyclerContainer(pContext);
            case R.id.sections_last_year:
                return new LastYearHorizontalListRecyclerContainer(pContext);
            default:
                return null;
        }
    }
}
