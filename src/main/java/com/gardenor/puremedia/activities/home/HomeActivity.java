/*
 * Configures the home screen. It maps drawer menu items to the fragments they open and builds the
 * ordered list of home feed sections from a FeedHome response. It also maps section positions back
 * to menu ids and menu items to the tag ids their listings load. getSections and
 * getNumberOfSections both depend on EditoManager's top tags, and getSections needs at least three
 * of them.
 */
package com.gardenor.puremedia.activities.home;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.gardenor.puremedia.R;
import com.gardenor.puresocle.activities.home.HomeBaseActivity;
import com.gardenor.puresocle.data.edito.EditoManager;
import com.gardenor.puresocle.data.sections.builder.PureSectionRecyclerBuilder;
import com.gardenor.puresocle.data.sections.models.PureSection;
import com.gardenor.puresocle.data.sections.models.PureSectionHeader;
import com.gardenor.puresocle.delegate.adapter.NewsAdapterDelegate;
import com.gardenor.puresocle.fragments.home.HomeFragment;
import com.gardenor.puresocle.fragments.listings.edito.MenuEditoVerticalGridRecyclerFragment;
import com.gardenor.puresocle.fragments.settings.AdIdPolicyFragment;
import com.gardenor.puresocle.fragments.settings.CGUFragment;
import com.gardenor.puresocle.fragments.settings.PrivacyPolicyFragment;
import com.gardenor.puresocle.fragments.settings.SettingsFragment;
import com.gardenor.puresocle.models.tagging.GA.GAScreen;
import com.gardenor.puresoclesdk.model.container.FeedHome;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.Tag;
import com.gardenor.util.collection.IterUtil;

import fragments.HeaderListingFragment;

import java.util.ArrayList;
import java.util.List;

import views.FlashInfoView;

public class HomeActivity extends HomeBaseActivity {

    private FlashInfoView mFlashInfo;

    public static void openMe(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * CLEAR_TOP removes the activities above an existing home instance, and SINGLE_TOP lets that
     * instance receive the intent instead of being recreated.
     */
    public static void openMeClearTop(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public Fragment onMenuItemSelected(MenuItem menuItem) {
        // Returning null means no fragment is shown. The contact item sends a support mail that
        // way, and unknown ids fall back to a HomeFragment built without an adapter delegate.
        switch (menuItem.getItemId()) {
            case R.id.nav_home:
                return HomeFragment.getInstance(new NewsAdapterDelegate());
            case R.id.nav_sections_series:
                // Each section entry opens a grid listing for the fixed tag id that getMenuTagId
                // returns for the same item.
                return MenuEditoVerticalGridRecyclerFragment.getInstance(getMenuTagId(R.id.nav_sections_series));
            case R.id.nav_sections_business:
                return MenuEditoVerticalGridRecyclerFragment.getInstance(getMenuTagId(R.id.nav_sections_business));
            case R.id.nav_sections_medias:
                return MenuEditoVerticalGridRecyclerFragment.getInstance(getMenuTagId(R.id.nav_sections_medias));
            case R.id.nav_sections_audience:
                return MenuEditoVerticalGridRecyclerFragment.getInstance(getMenuTagId(R.id.nav_sections_audience));
            case R.id.nav_sections_zapping:
                return MenuEditoVerticalGridRecyclerFragment.getInstance(getMenuTagId(R.id.nav_sections_zapping));
            case R.id.nav_plus_settings:
                return SettingsFragment.getInstance();
            case R.id.nav_plus_contact:
                sendSupportMail();
                return null;
            case R.id.nav_plus_cgu:
                return CGUFragment.getInstance();
            case R.id.nav_plus_adid_policy:
                return AdIdPolicyFragment.getInstance();
            case R.id.nav_plus_privacy_policy:
                return PrivacyPolicyFragment.getInstance();
            default:
                return HomeFragment.getInstance();
        }
    }

    @Override
    public ArrayList<PureSection> getSections(FeedHome<NewsBase> response) {
        ArrayList<PureSection> feed = new ArrayList<>();

        // The header always occupies index 0, so every later section is offset by at least one.
        feed.add(new PureSectionHeader(0));

        // The sponsored block is added only when it exists and has news. Its position is the feed
        // size at that moment.
        if (response.getSponso() != null && !IterUtil.isEmpty(response.getSponso().getNews())) {
            feed.addAll(PureSectionRecyclerBuilder.withType(R.id.sections_sponso_news)
                    .title(response.getSponso().getTitle())
                    .source("Home")
                    .more(response.getSponso().getImage())
                    .position(feed.size())
                    .datas(new ArrayList<>(response.getSponso().getNews()))
                    .build());
        }

        boolean hasTease = false;

        if (!IterUtil.isEmpty(response.getTeasers())) {
            feed.addAll(PureSectionRecyclerBuilder.withType(R.id.sections_teaser)
                    .title(getResources().getString(R.string.home_teaser_title_section))
                    .source("Home")
                    .position(feed.size())
                    .datas(new ArrayList<>(response.getTeasers()))
                    .build());
            hasTease = true;
        }
        // The videos block is always added, with its position pushed past one section's worth of
        // news.
        feed.addAll(PureSectionRecyclerBuilder.withType(R.id.sections_videos)
                .title(getResources().getString(R.string.home_videos_title_section))
                .more(getResources().getString(R.string.title_more))
                .source("Home")
                .position(feed.size() + getNumberOfNewsUnderSection())
                .screenName(GAScreen.getHomeBlocName(1))
                .build());

        List<Tag> mTopTags = EditoManager.getInstance().getTopTags();
        // offsetCount starts at one if a teaser block was added, and each edito block increments
        // it before multiplying. With N news per section and a teaser, the offsets are 2N, 3N and
        // 4N; without a teaser they are N, 2N and 3N. Each offset is added to the feed size at
        // that point.
        int offsetCount = 0;
        if (hasTease) {
            ++offsetCount;
        }
        // Reads top tags 0, 1 and 2 by index, so fewer than three top tags throws
        // IndexOutOfBoundsException.
        feed.addAll(PureSectionRecyclerBuilder.withType(0)
                .title(String.format(getResources().getString(R.string.home_section_edito), mTopTags.get(0).getName()))
                .source("Home")
                .more(getResources().getString(R.string.title_more))
                .position(feed.size() + (++offsetCount * getNumberOfNewsUnderSection()))
                .hasNativeAd(true).screenName(GAScreen.getHomeBlocName(2))
                .buildEdito(mTopTags.get(0), 0));

        feed.addAll(PureSectionRecyclerBuilder.withType(0)
                .title(String.format(getResources().getString(R.string.home_section_edito), mTopTags.get(1).getName()))
                .source("Home")
                .more(getResources().getString(R.string.title_more))
                .position(feed.size() + (++offsetCount * getNumberOfNewsUnderSection()))
                .hasNativeAd(true)
                .screenName(GAScreen.getHomeBlocName(3))
                .buildEdito(mTopTags.get(1), 1));

        feed.addAll(PureSectionRecyclerBuilder.withType(0)
                .title(String.format(getResources().getString(R.string.home_section_edito), mTopTags.get(2).getName()))
                .source("Home")
                .more(getResources().getString(R.string.title_more))
                .position(feed.size() + (++offsetCount * getNumberOfNewsUnderSection()))
                .hasNativeAd(true).screenName(GAScreen.getHomeBlocName(4))
                .buildEdito(mTopTags.get(2), 2));

        return feed;
    }

    @Override
    public int getNumberOfSections() {
        // Counts the top tags plus three fixed sections. For example, five top tags give 8.
        return EditoManager.getInstance().getTopTags().size() + 3;
    }

    @Override
    public Integer retrieveMenuIdFromPosition(int position) {
        // Position 2 and any position above 6 have no menu entry and return null.
        switch (position) {
            case 0:
                return (R.id.nav_home);
            case 1:
                return (R.id.nav_sections_audience);
            case 2:
                return null;
            case 3:
                return (R.id.nav_sections_zapping);
            case 4:
                return (R.id.nav_sections_business);
            case 5:
                return (R.id.nav_sections_series);
            case 6:
                return (R.id.nav_sections_medias);
            default:
                return null;
        }
    }

    @Override
    public Fragment getHeaderContentFragment(ArrayList<Parcelable> news) {
        return HeaderListingFragment.getInstance(news);
    }

    @Override
    public boolean applicationHaveNotificationsMenu() {
        // No notifications menu is offered, so openNotification and addFixBottomLayoutIfNeeded are
        // left empty.
        return false;
    }

    @Override
    public void openNotification() {

    }

    @Override
    public void addFixBottomLayoutIfNeeded(FrameLayout container) {
    }

    @Override
    public long getMenuTagId(int itemId) {
        long id;

        // Only the five section items have tag ids; any other item yields -1.
        switch (itemId) {
            case R.id.nav_sections_audience:
                id = 14;
                break;
            case R.id.nav_sections_business:
                id = 194;
                break;
            case R.id.nav_sections_medias:
                id = 131;
                break;
            case R.id.nav_sections_series:
                id = 199;
                break;
            case R.id.nav_sections_zapping:
                id = 184;
                break;
            default:
                id = -1;
                break;
        }
        return id;
    }
}
