/*
 * Shows a swipeable pager of articles taken from a shared parcelable store and keeps a side list
 * in step with it through local broadcasts. onCreate loads the list and builds the side delegate,
 * onCreateView finds the pager, and onViewCreated builds the adapter; the receiver and color
 * methods work on pager positions through that adapter. Each page change broadcasts
 * "article_pager_change", and each "article_item_change" received moves the pager and closes the
 * drawer. While swiping, the toolbar color is blended between the tag themes of neighbouring
 * articles and announced as "article_tagged_colored".
 */
package com.gardenor.core.interarticle.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.gardenor.core.interarticle.adapters.InterArticlePagerAdapter;
import com.gardenor.core.interarticle.interfaces.InterArticleInterface;
import com.gardenor.puremedia.R;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.data.config.ConfigManager;
import com.gardenor.puresocle.data.store.ParcelableDataStore;
import com.gardenor.puresocle.fragments.base.BaseFragment;
import com.gardenor.puresocle.fragments.base.SideViewDelegate;
import com.gardenor.puresocle.fragments.listings.news.LocalNewsSideViewDelegate;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.utils.ThemeManager;
import com.gardenor.puresocle.views.base.OnBackPressedListener;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.config.TagTheme;
import com.gardenor.util.colors.ColorUtil;

import java.util.ArrayList;

public abstract class InterArticleFragment extends BaseFragment implements InterArticleInterface, OnBackPressedListener {
    protected InterArticlePagerAdapter mAdapter;
    protected SideViewDelegate mSideViewDelegate;
    protected ViewPager mViewPager;
    /**
     * Recomputed in onViewCreated; the menu and options callbacks read it to decide whether the
     * side delegate takes part.
     */
    boolean hasSideView = true;
    /**
     * Holds items by data position, so pager positions must pass through mAdapter.getDataPosition
     * before indexing it, because pager positions can include ad pages.
     */
    private ArrayList<Parcelable> mNewsList;
    /**
     * Moves the pager to the item selected elsewhere and closes the side drawer
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is a feed position and defaults to 0 when absent; it is turned into a
            // pager position before use.
            int position = intent.getIntExtra("position", 0);
            int alignposition = getRealignedPosition(position);

            colorToolbarOnSelection(alignposition);

            // Animates only when the target is the current page or a neighbour. For example, from
            // page 3 a target of 4 scrolls smoothly, while a target of 7 jumps directly.
            boolean isAdjacent = Math.abs(mViewPager.getCurrentItem() - alignposition) <= 1;
            mViewPager.setCurrentItem(alignposition, isAdjacent);

            if (mSideViewDelegate != null) {
                mSideViewDelegate.closeDrawer();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BundleManager bundleManager = new BundleManager().from(this);
        String title = bundleManager.extractTitleHeader();
        // The bundle carries only a token; the article list itself is fetched from
        // ParcelableDataStore and cast without a type check.
        String token = bundleManager.extractStoreToken();
        mNewsList = (ArrayList<Parcelable>) ParcelableDataStore.getInstance().getData(token);
        mSideViewDelegate = new LocalNewsSideViewDelegate(this, bundleManager.extractId(), mNewsList, bundleManager.extractIndex(), title);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pager, container, false);
        mViewPager = (ViewPager) rootView.findViewById(R.id.pager);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here rather than in onCreate because it uses the child fragment manager, so each
        // page is a nested fragment.
        mAdapter = new InterArticlePagerAdapter(this, getChildFragmentManager());

        mViewPager.setAdapter(mAdapter);
        // The initial position is given in feed terms and is realigned so any ad pages before it
        // are counted.
        mViewPager.setCurrentItem(mAdapter.getRealignedPosition(getInitialPosition()));
        // The subclass listener is added before the internal one, so it is notified first on each
        // event.
        mViewPager.addOnPageChangeListener(getOnPageChangeListener());

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the left page and positionOffset runs from 0 to 1 toward the next
                // page, which is used directly as the blend factor.
                blendColors(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                Intent i = new Intent("article_pager_change");
                i.putExtra("position", position);
                // Ad pages have no data item, so their broadcast carries only the pager position,
                // without alignposition or objectId.
                if (!mAdapter.isAd(position)) {
                    int realPosition = mAdapter.getDataPosition(position);
                    i.putExtra("alignposition", realPosition);
                    i.putExtra("objectId", getObjectId(realPosition));
                }
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(i);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A non-empty target disables the side view, and in that case the side container is hidden
        // if the layout has one.
        hasSideView = TextUtils.isEmpty(getTarget());
        if (hasSideView) {
            mSideViewDelegate.onViewCreated(view, savedInstanceState);
        } else if (view.findViewById(R.id.side_container) != null) {
            view.findViewById(R.id.side_container).setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (hasSideView) {
            mSideViewDelegate.onCreateOptionsMenu(menu, inflater);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (hasSideView) {
            // The delegate gets the first chance at the item; when it returns false, the default
            // handling runs.
            return mSideViewDelegate.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stays registered while stopped, since the selection can come from a screen opened on top;
        // unregistered first so that each start leaves one registration.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, new IntentFilter("article_item_change"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart, so the receiver is released only when the
        // fragment is destroyed.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
    }

    @Override
    public boolean onBackPressed() {
        if (mSideViewDelegate != null) {
            // With no delegate, the method returns false.
            return mSideViewDelegate.onBackPressed();
        } else {
            return false;
        }
    }

    /**
     * Return the pager position of a position in the original feed, unchanged when there is no adapter yet
     */
    private int getRealignedPosition(int position) {
        return mAdapter != null ? mAdapter.getRealignedPosition(position) : position;
    }

    public void colorToolbarOnSelection(int alignposition) {
        // Colors only when the page is not the last one, the config has tags and the
        // color-transition flag is set. The host activity must be an ArticleActivity, because it
        // is cast to one below.
        if (alignposition < mAdapter.getCount() - 1 && ConfigManager.getInstance().configHasTags() && getResources().getBoolean(R.bool.article_nav_bar_color_transition)) {
            NewsBase news = (NewsBase) mNewsList.get(mAdapter.getDataPosition(alignposition));
            TagTheme tagTheme = ConfigManager.getInstance().getArticleTagTheme(news);
            if (tagTheme == null) {
                return;
            }
            ThemeManager.colorToolbarAndStatus(getActivity().getWindow(), ((ArticleActivity) getActivity()).getEasyToolbar(), ColorUtil.parseColor(tagTheme.getBackgroundColor()), ColorUtil.parseColor(tagTheme.getDateColor()));

            Intent i = new Intent("article_tagged_colored");
            i.putExtra("color", ColorUtil.parseColor(tagTheme.getBackgroundColor()));
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(i);
        }
    }

    /**
     * Colors the toolbar between page alignposition and the next page. The bound below count - 1
     * guarantees that the next page exists. colorFactor weights the next article's color: at 0.25
     * the result is 25% next and 75% current.
     */
    public void blendColors(int alignposition, float colorFactor) {
        if (alignposition < mAdapter.getCount() - 1 && ConfigManager.getInstance().configHasTags() && getResources().getBoolean(R.bool.article_nav_bar_color_transition)) {
            NewsBase n1 = (NewsBase) mNewsList.get(mAdapter.getDataPosition(alignposition));
            NewsBase n2 = (NewsBase) mNewsList.get(mAdapter.getDataPosition(alignposition + 1));
            TagTheme tagTheme1 = ConfigManager.getInstance().getArticleTagTheme(n1);
            TagTheme tagTheme2 = ConfigManager.getInstance().getArticleTagTheme(n2);
            // If either article has no tag theme, nothing is recolored or broadcast.
            if (tagTheme1 == null || tagTheme2 == null) {
                return;
            }
            int color = blendColors(ColorUtil.parseColor(tagTheme2.getBackgroundColor()), Color.parseColor(tagTheme1.getBackgroundColor()), colorFactor);
            ThemeManager.colorToolbarAndStatus(getActivity().getWindow(), ((ArticleActivity) getActivity()).getEasyToolbar(), color, ColorUtil.parseColor(tagTheme1.getDateColor()));

            Intent i = new Intent("article_tagged_colored");
            i.putExtra("color", color);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(i);
        }

    }

    /**
     * Supplies the id sent with the page-change broadcast for the given data position.
     */
    protected abstract long getObjectId(int position);

    public InterArticlePagerAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Mixes two colors channel by channel, ratio being the weight of color1
     */
    static int blendColors(int color1, int color2, float ratio) {
        // For example, at ratio 0.5 red channels of 255 and 0 give 127.5, which the int cast
        // truncates to 127. Alpha is dropped, since Color.rgb always builds an opaque color.
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }
}
