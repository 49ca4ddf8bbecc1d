/*
 * Lays out a fixed list of news, and optionally one native ad, as plain inflated cells rather than
 * a recycler. The fragment form reads its list from the arguments in onCreate and fills one linear
 * container. The static inflateCells can also split cells across a left and a right column. Each
 * cell is followed by a spacer view, and news cells forward clicks to the given listener, which
 * here opens the article screen.
 */
package com.gardenor.puresocle.fragments.listings.news;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.util.Pair;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.data.ads.admob.AdMobNativeAdResponse;
import com.gardenor.puresocle.data.ads.smart.SmartNativeAdResponse;
import com.gardenor.puresocle.fragments.base.BaseFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.viewholder.admob.AdMobNativeViewHolder;
import com.gardenor.puresocle.views.viewholder.news.SmallNewsViewHolder;
import com.gardenor.puresocle.views.viewholder.smart.SmartNativeViewHolder;
import com.gardenor.puresoclesdk.model.object.NewsBase;

import java.util.ArrayList;

public class NewsListVerticalLayoutFragment extends BaseFragment implements View.OnClickListener {

    private ArrayList<Parcelable> mNews;

    /**
     * Stores the list in the fragment's arguments through BundleManager so that onCreate can read
     * it back.
     */
    public static NewsListVerticalLayoutFragment getInstance(ArrayList list) {
        NewsListVerticalLayoutFragment fragment = new NewsListVerticalLayoutFragment();
        new BundleManager().attachParcelableList(list).into(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNews = (ArrayList<Parcelable>) ((BundleManager) (new BundleManager().from(this))).extractParcelableList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout rootView = (FrameLayout) inflater.inflate(R.layout.fragment_people_section_news_list, container, false);
        inflateCells(inflater, (ViewGroup) rootView.findViewById(R.id.linear_news), mNews, this);
        rootView.requestLayout();
        return rootView;
    }

    /**
     * Single-column form: there is no column pair and no ad, so every cell goes into container.
     */
    public static void inflateCells(LayoutInflater inflater, ViewGroup container, ArrayList<Parcelable> news, View.OnClickListener newsOnClickListener) {
        inflateCells(inflater, container, null, news, null, newsOnClickListener);
    }

    public static void inflateCells(LayoutInflater inflater, ViewGroup container, Pair<ViewGroup, ViewGroup> paireLeftRightContainers, ArrayList<Parcelable> news, Parcelable nativeAd, View.OnClickListener newsOnClickListener) {
        // Works on a copy so that the caller's list is untouched when the ad is swapped in.
        ArrayList<Parcelable> newsTemp = new ArrayList<>(news);
        int newsSize = newsTemp.size();
        if (nativeAd != null) {
            // Replace last news element with Ad
            newsTemp.remove(newsSize - 1);
            // The ad goes first. With five news items, the cells are the ad followed by the first
            // four news, and newsSize still counts five.
            newsTemp.add(0, nativeAd);
        }

        // && binds tighter than ||, so cells are built when container is set or when both columns
        // of the pair are set; otherwise nothing is added.
        if (container != null || paireLeftRightContainers != null && paireLeftRightContainers.first != null && paireLeftRightContainers.second != null) {
            for (int i = 0; i < newsSize; i++) {
                View cell;
                ViewGroup containerUsed = container;
                // When a pair is given, it takes precedence over container. Even indexes go left
                // and odd ones go right, so 0, 2 and 4 fill the left column and 1 and 3 the right.
                if (paireLeftRightContainers != null) {

                    if (i % 2 == 0) {
                        containerUsed = paireLeftRightContainers.first;
                        // The left column gets half the side spacing on its right edge and the
                        // right column half on its left edge, so the gap between columns adds up
                        // to one full spacing. The same value is reapplied on every cell.
                        containerUsed.setPadding(containerUsed.getPaddingLeft(), containerUsed.getPaddingTop(),
                                inflater.getContext().getResources().getDimensionPixelSize(R.dimen.news_listing_space_decorations_side) / 2,
                                containerUsed.getPaddingBottom());
                    } else {
                        containerUsed = paireLeftRightContainers.second;
                        containerUsed.setPadding(inflater.getContext().getResources().getDimensionPixelSize(R.dimen.news_listing_space_decorations_side) / 2, containerUsed.getPaddingTop(),
                                containerUsed.getPaddingRight(),
                                containerUsed.getPaddingBottom());
                    }
                }

                // The cell type follows the runtime class: a Smart response, an AdMob response,
                // and anything else is cast to NewsBase.
                if (newsTemp.get(i) instanceof SmartNativeAdResponse) {
                    cell = inflater.inflate(R.layout.cell_native_smart_small, containerUsed, false);
                    SmartNativeViewHolder holder = new SmartNativeViewHolder(cell);
                    holder.bind((SmartNativeAdResponse) newsTemp.get(i));
                } else if (newsTemp.get(i) instanceof AdMobNativeAdResponse) {
                    cell = inflater.inflate(R.layout.cell_native_admob_ad, containerUsed, false);
                    AdMobNativeViewHolder holder = new AdMobNativeViewHolder(cell);
                    holder.bind(((AdMobNativeAdResponse) newsTemp.get(i)).ad);
                } else {
                    // This is a news
                    cell = inflater.inflate(R.layout.cell_news_small, containerUsed, false);
                    SmallNewsViewHolder holder = new SmallNewsViewHolder(cell);
                    holder.bind((NewsBase) newsTemp.get(i), newsOnClickListener);
                }
                containerUsed.addView(cell);

                // A zero-width spacer with the top/bottom decoration height follows every cell,
                // including the last one.
                View vSeparator = new View(inflater.getContext());
                vSeparator.setLayoutParams(new ViewGroup.LayoutParams(0, inflater.getContext().getResources().getDimensionPixelSize(R.dimen.news_listing_space_decorations_top_bottom)));
                containerUsed.addView(vSeparator);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Opens the article with the full list and the tapped index, under the People source
        // label.
        if (v.getTag() instanceof NewsBase) {
            ArticleActivity.openMe((Activity) v.getContext(),
                    ((NewsBase) v.getTag()).getId(),
                    mNews,
                    mNews.indexOf(v.getTag()),
                    "People");
        }
    }
}
