/*
 * Binds a horizontal list section to a `HorizontalRecyclerContainer` view. The constructor finds
 * that container in one of two places: the row view itself, which then gets the given id, or
 * inside an `EasyDiscoveryItemView`'s pushed-content group, at child 0 or else child 1. `bind`
 * calls the `init` overload that matches either the container's subclass or the section's view
 * type. It then requests extra top margin when the section has no tag theme.
 */
package com.gardenor.puresocle.views.viewholder.sections.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;

import com.gardenor.core.discovery.views.EasyDiscoveryItemView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.sections.models.PureSectionEdito;
import com.gardenor.puresocle.data.sections.models.PureSectionRecycler;
import com.gardenor.puresocle.views.recycler.EditoHorizontalListRecyclerContainer;
import com.gardenor.puresocle.views.recycler.EntityHorizontalListRecyclerContainer;
import com.gardenor.puresocle.views.recycler.HorizontalRecyclerContainer;
import com.gardenor.puresocle.views.recycler.HpVideoHorizontalListRecyclerContainer;
import com.gardenor.puresocle.views.recycler.SponsoMediaHorizontalListContainer;
import com.gardenor.puresocle.views.recycler.SponsoNewsHorizontalListRecyclerContainer;
import com.gardenor.puresocle.views.recycler.TeaserHorizontalListRecyclerContainer;
import com.gardenor.puresocle.views.recycler.social.HpSocialNewsHorizontalListRecyclerContainer;
import com.gardenor.puresocle.views.viewholder.base.BaseViewHolder;

import java.util.List;

public class HorizontalSectionRecyclerContainerViewHolder extends BaseViewHolder {
    /**
     * Stays null when `itemView` is neither a `HorizontalRecyclerContainer` nor an
     * `EasyDiscoveryItemView`; the margin step at the end of `bind` checks for that.
     */
    private HorizontalRecyclerContainer<?> mRecyclerViewContainer;
    public HorizontalSectionRecyclerContainerViewHolder(View itemView, @IdRes int id) {
        super(itemView);

        if (itemView instanceof HorizontalRecyclerContainer) {
            mRecyclerViewContainer = (HorizontalRecyclerContainer<?>) itemView;
            // Only this branch applies the id; a container embedded in a discovery item keeps
            // whatever id it already has.
            mRecyclerViewContainer.setId(id);
        } else if (itemView instanceof EasyDiscoveryItemView) {
            ViewGroup contentContainer = (ViewGroup) itemView.findViewById(R.id.easy_discovery_pushed_content);

            if (contentContainer.getChildAt(0) instanceof HorizontalRecyclerContainer) {
                mRecyclerViewContainer = (HorizontalRecyclerContainer<?>) contentContainer.getChildAt(0);
            } else {
                // Child 1 is taken whenever child 0 is not a container, and the cast here performs
                // the only type check.
                mRecyclerViewContainer = (HorizontalRecyclerContainer<?>) contentContainer.getChildAt(1);
            }
        }
    }

    public void bind(PureSectionRecycler section) {
        // This test comes before the view-type switch. An edito container is recognised by its
        // class, whatever the section's view type, and the section is then cast to
        // `PureSectionEdito` to read its tag and bloc position.
        if (mRecyclerViewContainer instanceof EditoHorizontalListRecyclerContainer) {
            ((EditoHorizontalListRecyclerContainer) mRecyclerViewContainer).init(
                    section.getTitle(),
                    section.getTitleImage(), section.getToolbarTitleImage(), section.getMore(),
                    ((PureSectionEdito)section).getTag(),
                    ((PureSectionEdito)section).getBlocPosition(),
                    section.hasNativeAd(), section.getTagTheme(), section.getScreenName());
        } else {
            // Each case picks the `init` overload of the concrete container subclass. The raw
            // `List` casts pass the section data through without element-type checks. A view type
            // with no case here leaves the container uninitialised.
            switch (section.getViewType()) {
                // Both of these sections only need a title and a source, so the base `init` is
                // enough.
                case R.id.sections_allocine:
                case R.id.section_notifs_home:
                    mRecyclerViewContainer.init(section.getTitle(), section.getSource());
                    break;

                case R.id.sections_entity:
                    ((EntityHorizontalListRecyclerContainer) mRecyclerViewContainer).init(section.getTitle(), section.getMore(),
                            (List)section.getDatas(), section.getSource());
                    break;
                case R.id.sections_last_year:
                    mRecyclerViewContainer.init(section.getTitle(), section.getMore());
                    break;

                case R.id.sections_social:
                    ((HpSocialNewsHorizontalListRecyclerContainer)mRecyclerViewContainer)
                    .init(section.getTitle(), section.getMore(),
                            (List)section.getDatas(), section.getTagTheme(),
                            section.hasNativeAd());
                    break;

                case R.id.sections_sponso_media:
                    ((SponsoMediaHorizontalListContainer) mRecyclerViewContainer)
                            .init(section.getTitle(), section.getMore(),
                                    (List)section.getDatas());
                    break;

                case R.id.sections_sponso_news:
                    ((SponsoNewsHorizontalListRecyclerContainer)mRecyclerViewContainer)
                    .init(section.getTitle(), section.getMore(),
                            (List)section.getDatas());
                    break;

                // Unlike every other case, nothing from the section is passed on: the container
                // reuses its own data.
                case R.id.sections_stories:
                    // reload only once data has already been loaded
                    if (mRecyclerViewContainer.getData() != null)
                        mRecyclerViewContainer.loadFirstPage(true);
                    break;

                case R.id.sections_teaser:
                    ((TeaserHorizontalListRecyclerContainer)mRecyclerViewContainer)
                    .init(section.getTitle(),
                        (List)section.getDatas(), section.getTagTheme(),
                                section.hasNativeAd());
                    break;

                case R.id.sections_videos:
                    ((HpVideoHorizontalListRecyclerContainer)mRecyclerViewContainer)
                    .init(section.getTitle(),
                            section.getMore(), section.getSource(), section.getScreenName());
                    break;
            }
        }

        // Runs after whichever branch above, so it applies to every container type; a section with
        // a tag theme gets no extra top margin.
        if (mRecyclerViewContainer != null && section.getTagTheme() == null)
            mRecyclerViewContainer.hasExtrasTopMargin();
    }
}
