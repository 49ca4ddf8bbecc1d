/*
 * Shows social news in four tabs: an unfiltered one, then one each for facebook, twitter and
 * youtube. openMe stores an optional list of Entity or Tag parcelables together with a title and
 * source. onCreate installs the toolbar, reads the list into mDatas and wires a ViewPager to the
 * tabs. The adapter asks getFragment for each page, which chooses the fragment kind from the type
 * of the list's first element and passes that page's filter from getFilter. Selecting any tab
 * after the first sends an analytics event.
 */
package com.gardenor.puresocle.activities.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.base.BaseActivity;
import com.gardenor.puresocle.fragments.listings.social.EntitiesFilterSocialNewsGridRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.social.TagFilterSocialNewsGridRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.social.TopFilterSocialNewsGridRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.model.object.Entity;
import com.gardenor.puresoclesdk.model.object.Tag;

import java.util.ArrayList;

public class SocialPagerActivity extends BaseActivity {

    /**
     * Null when the activity was opened without a list, in which case getFragment builds the
     * top-filter fragment.
     */
    private ArrayList<Parcelable> mDatas;

    private static final String ALL = "Tous";

    public static void openMe(Context from, ArrayList<Parcelable> parcelables, String title, String source) {
        Intent intent = new Intent(from, SocialPagerActivity.class);
        new BundleManager().attachParcelableList(parcelables).attachTitle(title).attachSource(source).into(intent);
        from.startActivity(intent);
    }

    public static void openMe(Context from, String title, String source) {
        Intent intent = new Intent(from, SocialPagerActivity.class);
        new BundleManager().attachTitle(title).attachSource(source).into(intent);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_social_pager);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar must be installed before getSupportActionBar is used below, so the title
        // lands on this toolbar.
        setSupportActionBar(toolbar);
        activateHomeAsUp();

        String title = new BundleManager().from(this).extractTitle();
        if (!TextUtils.isEmpty(title))
            getSupportActionBar().setTitle(title);

        mDatas = new BundleManager().from(this).extractParcelableList();


        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The listener sends analytics on tab changes, and setupWithViewPager builds the tabs from
        // the adapter's getCount and getPageTitle.
        viewPager.addOnPageChangeListener(mOnPageChangeListener);
        viewPager.setAdapter(new RecyclerGridPagerAdapter());
        TabLayout layout = (TabLayout) findViewById(R.id.tabs);
        layout.setupWithViewPager(viewPager);
    }

    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    // The "all" tab is not tagged
                    break;
                default: {
                    // For example, position 2 sends the filter "twitter", capitalised by
                    // upperFirstLater as "Twitter", in custom dimension 41.
                    TagManager.ga().event(Category.UX, "Filter_network").label("Filter_network").customDimens(41, upperFirstLater(getFilter(position))).tag();
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    public Fragment getFragment(int position) {
        Fragment fragment;
        // Only the first element decides the kind: a list starting with an Entity is passed whole,
        // while for a Tag only that first tag is used. Each call builds a new fragment, since
        // FragmentStatePagerAdapter calls getItem again whenever it needs a page.
        if (mDatas != null && mDatas.get(0) instanceof Entity) {
            fragment = EntitiesFilterSocialNewsGridRecyclerFragment.getInstance(mDatas, getFilter(position), getSource());
        } else if (mDatas != null && mDatas.get(0) instanceof Tag) {
            fragment = TagFilterSocialNewsGridRecyclerFragment.getInstance((Tag) mDatas.get(0), getFilter(position), getSource());
        } else {
            fragment = TopFilterSocialNewsGridRecyclerFragment.getInstance(getFilter(position), getSource());
        }
        return fragment;
    }


    public String getSource() {
        return new BundleManager().from(this).extractSource();
    }


    public String upperFirstLater(String source) {
        // Lowercases the whole string, then uppercases its first character, so "YOUTUBE" becomes
        // "Youtube". An empty string is returned unchanged.
        if (source.length() >= 1) {
            StringBuilder builder = new StringBuilder(source.toLowerCase());
            builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
            return builder.toString();
        }
        return source;
    }

    public String getFilter(int position) {
        // Positions must stay in step with getCount and getPageTitle. Position 0, and any position
        // past 3, yields the empty filter used by the all tab.
        switch (position) {
            case 1: {
                return "facebook";
            }
            case 2: {
                return "twitter";
            }
            case 3: {
                return "youtube";
            }
            default: {
                return "";
            }
        }
    }

    private class RecyclerGridPagerAdapter extends FragmentStatePagerAdapter {

        public RecyclerGridPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Tab 0 shows the fixed ALL label. The other tabs use their filter in upper case, so
            // position 1 becomes "FACEBOOK".
            if (position == 0) {
                return ALL.toUpperCase();
            }

            return getFilter(position).toUpperCase();
        }

        @Override
        public int getCount() {
            // One unfiltered tab plus the three networks named in getFilter.
            return 4;
        }
    }

}
