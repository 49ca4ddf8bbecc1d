/*
 * Shows the social network posts handed in by init in a horizontal row, without any request:
 * requestPage posts the held list to onPageLoaded on the main thread, and paging is off. The row
 * keeps its own theme field, saved with the list and the ad flag, and passes it to every bound
 * cell and inserted item. Cells are bound with this row, which is a View.OnClickListener, and
 * onClick opens the post found in the clicked view's tag. The header sends all loaded items to the
 * social screen.
 */
package com.gardenor.puresocle.views.recycler.social;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.social.SocialPagerActivity;
import com.gardenor.puresocle.activities.webview.SocialWebViewActivity;
import com.gardenor.puresocle.utils.ThemeManager;
import com.gardenor.puresocle.views.recycler.HorizontalRecyclerContainer;
import com.gardenor.puresocle.views.viewholder.social.SocialNewsViewHolder;
import com.gardenor.puresoclesdk.model.object.SocialNews;
import com.gardenor.puresoclesdk.model.object.config.TagTheme;
import com.gardenor.util.thread.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Home row of social network posts, handed in by the home feed (no request, one page). A post
 * opens in the social web view; the header opens the social screen.
 */
public class HpSocialNewsHorizontalListRecyclerContainer extends HorizontalRecyclerContainer<SocialNews>
        implements View.OnClickListener {

    /**
     * Source name passed to both screens this row opens.
     */
    private static final String SOURCE = "Home";
    private static final String LIST = "list";
    private static final String HAS_NATIVE_AD = "has_native_ad";
    /**
     * This class keeps its own theme field, so it also declares its own bundle key for it.
     */
    private static final String TAGTHEME = "tagtheme";
    private static final int[] NATIVE_AD_INDEXES = {3};

    private List<SocialNews> mList;
    private TagTheme mTagTheme;
    private boolean mHasNativeAd;

    public HpSocialNewsHorizontalListRecyclerContainer(Context context) {
        super(context);
    }

    /**
     * The header is set first, then the list and the ad flag; the theme comes last and is applied
     * only when not null.
     */
    public void init(String title, String more, List<SocialNews> list, TagTheme tagTheme, boolean hasNativeAd) {
        init(title, more);
        mList = list;
        mHasNativeAd = hasNativeAd;
        applyTheme(tagTheme);
    }

    public void applyTheme(TagTheme tagTheme) {
        // A null theme is ignored, so an earlier theme stays in place and is still the one saved.
        if (tagTheme != null) {
            mTagTheme = tagTheme;
            ThemeManager.apply(this, tagTheme);
        }
    }

    @Override
    protected Class<?> getInnerDataClass() {
        return SocialNews.class;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mList != null) {
            // Copied into an ArrayList because putParcelableArrayList takes only that type. A null
            // list is not saved.
            outState.putParcelableArrayList(LIST, new ArrayList<>(mList));
        }
        outState.putBoolean(HAS_NATIVE_AD, mHasNativeAd);
        // mTagTheme may be null when no theme was ever applied; applyTheme then ignores it on
        // restore.
        outState.putParcelable(TAGTHEME, mTagTheme);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Null when no list was saved; requestPage passes that on as it is.
        mList = savedInstanceState.getParcelableArrayList(LIST);
        mHasNativeAd = savedInstanceState.getBoolean(HAS_NATIVE_AD);
        applyTheme(savedInstanceState.getParcelable(TAGTHEME));
    }

    @Override
    public void requestPage(boolean forceReloadAll) {
        super.requestPage(forceReloadAll);
        // The held list is delivered on the main thread as the row's only page.
        ThreadUtil.postInMainThread(() -> onPageLoaded(mList));
    }

    @Override
    public void onClick(View v) {
        // Only a view tagged with a SocialNews opens a post; any other click does nothing.
        if (v.getTag() instanceof SocialNews) {
            SocialWebViewActivity.openMe(getContext(), (SocialNews) v.getTag(), SOURCE, null);
        }
    }

    @Override
    public void onHeaderClicked(View view) {
        // Copies mData into a new list of Parcelables, or sends an empty list when mData is null,
        // so the screen always gets a list.
        SocialPagerActivity.openMe(view.getContext(), mData == null ? new ArrayList<Parcelable>() : new ArrayList<Parcelable>(mData), mTitle, SOURCE);
    }

    @Override
    protected void onScrollRecyclerView() {
        TagManager.ga().event(Category.UX, "Swipe").label("Homepage_social").tag();
    }

    @Override
    public boolean isPageable() {
        return false;
    }

    @Override
    public boolean hasNextPage() {
        return false;
    }

    @Override
    protected int[] getNativeAdIndexes() {
        // The ad position is used only when init or a restore set the flag; otherwise an empty
        // array is returned.
        return mHasNativeAd ? NATIVE_AD_INDEXES : new int[0];
    }

    @Override
    protected int getDfpNativeAdId() {
        // The tag native DFP unit is named only when the ad flag is set; otherwise 0.
        return mHasNativeAd ? R.string.dfp_ad_unit_tag_native : 0;
    }

    @Override
    protected int getAdMobNativeAdId() {
        return 0;
    }

    @Override
    protected EasyAdapter<?> createAdapter() {
        // Supplies the row's own adapter so that posts use the social cell.
        return new Adapter();
    }

    protected class Adapter extends HorizontalRecyclerContainer<SocialNews>.Adapter {

        @Override
        protected int getDataViewType(Object data, int position) {
            // Every data item gets the social cell; the layout id also serves as the view type.
            return R.layout.cell_news_social;
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View cell, ViewGroup parent, int viewType) {
            // The social layout gets a SocialNewsViewHolder; other view types go to the parent
            // adapter.
            if (viewType == R.layout.cell_news_social) {
                return new SocialNewsViewHolder(cell);
            }
            return super.onCreateViewHolder(cell, parent, viewType);
        }

        /**
         * The casts hold because getDataViewType gives every data item the social layout.
         */
        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, Object data, int viewType, int position) {
            // Fixed width, so several posts fit side by side in the row.
            holder.itemView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.social_news_horizontal_width);
            ((SocialNewsViewHolder) holder).bind((SocialNews) data, HpSocialNewsHorizontalListRecyclerContainer.this, mTagTheme);
        }

        @Override
        protected void onBindInsertData(RecyclerView.ViewHolder viewHolder, Object data, int insertViewType, int position) {
            // Inserted items are bound with the row's theme as well.
            onBindInsertData(viewHolder, data, insertViewType, position, mTagTheme);
        }
    }
}
