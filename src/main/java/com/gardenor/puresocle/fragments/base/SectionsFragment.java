/*
 * Builds a page as a vertical stack of section views from a loaded data object. onPageLoaded keeps
 * the data and asks the subclass for its list of sections. For each section in order, it picks a
 * view type, creates a view, lets the subclass bind it through initViewHolder and appends it to
 * layout, which must be set before any data arrives. View types are resource ids, and recycler
 * sections register theirs in mSectionViewTypes so that they get a FragmentContainer.
 */
package com.gardenor.puresocle.fragments.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.sections.models.PureSection;
import com.gardenor.puresocle.data.sections.models.PureSectionHeader;
import com.gardenor.puresocle.data.sections.models.PureSectionRecycler;
import com.gardenor.puresocle.data.sections.models.PureSectionTitle;
import com.gardenor.puresocle.views.base.FragmentContainer;
import com.gardenor.puresocle.views.headers.ListingHeader;

import java.util.ArrayList;
import java.util.List;

public abstract class SectionsFragment extends BaseFragment {

    protected LinearLayout layout;
    /**
     * View types produced by getViewTypeForSection, each of which initView turns into a
     * FragmentContainer. Duplicates are skipped and entries are never removed.
     */
    protected ArrayList<Integer> mSectionViewTypes = new ArrayList<>();
    protected Object dataObject;

    public void onPageLoaded(Object data) {

        dataObject = data;
        List<PureSection> sections = getSections(data);
        // Views are only added, so a second call stacks a new set under the first.
        createSectionViews(sections);
    }

    public abstract ArrayList<PureSection> getSections(Object data);

    private void createSectionViews(List<PureSection> sections) {
        for (PureSection section : sections) {
            int viewType = getViewType(section);
            View v = initView(viewType);
            initViewHolder(v, viewType, section);
            layout.addView(v);
        }
    }

    private View initView(int viewType) {
        // Checked first, so a registered recycler type wins over the id and layout cases below.
        if (mSectionViewTypes.contains(viewType)) {
            return new FragmentContainer(getContext());
        } else if (viewType == R.id.container_view_holder) {
            return new FrameLayout(getContext());
        } else if (viewType == R.layout.header_listing_view) {
            return new ListingHeader(getContext());
        }

        // Any other view type is treated as a layout id, as with cell_separator for unknown
        // sections.
        return getLayoutInflater(null).inflate(viewType, null, false);
    }

    // returns resource_id
    private int getViewType(PureSection pureSection) {
        // Recycler, header and title sections map to their own types; any other PureSection
        // becomes a separator.
        if (pureSection instanceof PureSectionRecycler) {
            return getViewTypeForSection((PureSectionRecycler) pureSection);
        } else if (pureSection instanceof PureSectionHeader){
            return R.id.container_view_holder;
        } else if (pureSection instanceof PureSectionTitle) {
            return R.layout.header_listing_view;
        } else {
            return R.layout.cell_separator;
        }
    }

    public abstract Fragment getFragment(PureSectionRecycler section);

    public abstract void initViewHolder(View v, int viewType, PureSection pureSection);

    public int getViewTypeForSection(PureSectionRecycler pureSectionRecycler) {
        int result = 0;

        // Maps a section type to its view type: for example, section_news becomes
        // sections_sponso_news and sections_allocine becomes sections_sponso_media. A section type
        // not listed leaves result at 0, which is still registered and so also gets a
        // FragmentContainer.
        switch (pureSectionRecycler.getSectionType()) {
            case R.id.section_news:
                result = R.id.sections_sponso_news;
                break;
            case R.id.sections_videos:
                result = R.id.sections_videos;
                break;
            case R.id.sections_allocine:
                result = R.id.sections_sponso_media;
                break;
            case R.id.sections_entity:
                result = R.id.sections_entity;
                break;
            case R.id.sections_social:
                result = R.id.sections_social;
                break;

        }
        if (!mSectionViewTypes.contains(result)) {
            mSectionViewTypes.add(result);
        }
        return result;
    }
}
