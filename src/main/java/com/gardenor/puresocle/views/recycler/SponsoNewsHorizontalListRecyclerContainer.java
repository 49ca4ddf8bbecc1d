/*
 * Shows a one-page horizontal row of news with a sponsor logo and a two-line, specially styled
 * title in its header, and reports swipes and clicks to analytics under the row's title. The list
 * and logo come from init or the setters and are saved and restored with the parent's state. Each
 * requestPage replays the list to onPageLoaded on the main thread, so no paging takes place.
 */
package com.gardenor.puresocle.views.recycler;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresocle.views.headers.ListingHeader;
import com.gardenor.puresoclesdk.model.object.News;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.util.compat.CompatUtil;
import com.gardenor.util.thread.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

public class SponsoNewsHorizontalListRecyclerContainer extends NewsHorizontalListRecyclerContainer {

    private static final String LOGO = "logo";
    private static final String LIST = "list";
    /**
     * Title typeface, loaded from assets the first time applyMultiLines runs and reused on later
     * header builds.
     */
    Typeface titleFont;
    private String mLogo;
    private List<NewsBase> mList;

    public SponsoNewsHorizontalListRecyclerContainer(Context context) {
        super(context);
    }

    @Override
    protected Class<?> getInnerDataClass() {
        return News.class;
    }

    @Override
    public void onHeaderClicked(View v) {

    }

    /**
     * No more text is passed to the parent, and the logo goes through setLogo. The list is shown
     * on the next requestPage.
     */
    public void init(String title, String logoUrl, List<NewsBase> list) {
        super.init(title, null);
        setLogo(logoUrl);
        mList = list;
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString(LOGO, mLogo);
        // The list is skipped when null, so a later restore leaves mList null.
        if (mList != null) {
            bundle.putParcelableArrayList(LIST, new ArrayList<>(mList));
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        mLogo = bundle.getString(LOGO);
        mList = bundle.getParcelableArrayList(LIST);
    }

    public void setLogo(String logo) {
        mLogo = logo;
    }

    public void setList(List<NewsBase> list) {
        mList = list;
    }

    @Override
    public void requestPage(boolean forceRefresh) {
        super.requestPage(forceRefresh);
        // The stored list is posted to the main thread after the parent's requestPage, so each
        // refresh shows the same items again.
        ThreadUtil.postInMainThread(() -> onPageLoaded(mList));
    }

    @Override
    protected View getFixedHeader() {
        final ListingHeader header = (ListingHeader) super.getFixedHeader();
        if (header != null) {
            // An empty or null logo is not passed to the header, so the header keeps whatever logo
            // it already shows.
            if (!TextUtils.isEmpty(mLogo)) {
                header.setSponsoLogo(mLogo);
            }
            // Title styling runs on every header build, whether or not a logo is set.
            applyMultiLines(header);
        }
        return header;
    }

    public void applyMultiLines(ListingHeader headerListing) {
        headerListing.getTextViewTitle().setSingleLine(false);
        headerListing.getTextViewTitle().setMaxLines(2);
        if(titleFont == null){
            // The font path comes from a string resource. Caching the result means the asset is
            // read only once per container.
            titleFont = Typeface.createFromAsset(getContext().getAssets(),getContext().getResources().getString(com.gardenor.puresocle.R.string.font_section_title));
        }
        // The style is applied before the typeface, because a text appearance can carry its own
        // typeface, which would otherwise replace the custom font.
        CompatUtil.setTextAppearance(headerListing.getTextViewTitle(), R.style.TitleSectionHeaderAccent);
        headerListing.getTextViewTitle().setTypeface(titleFont);
    }

    @Override
    protected void onScrollRecyclerView() {
        // No event is sent without a title. For a title "Foo", the label is "Edito_Foo".
        if (!TextUtils.isEmpty(mTitle)) {
            TagManager.ga().event(Category.UX, "Swipe")
                    .label(String.format("Edito_%1$s", mTitle))
                    .tag();
        }
    }

    @Override
    public void onClick(View v) {
        // Parent click handling runs first. The same screen name then goes to both TagManager and
        // BatchUtil, and only when a title exists.
        super.onClick(v);
        if (!TextUtils.isEmpty(mTitle)) {
            TagManager.ga().screen(String.format("Article_Edito_%1$s", mTitle)).tag();
            BatchUtil.INSTANCE.tagScreen(String.format("Article_Edito_%1$s", mTitle));
        }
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
    protected int getDfpNativeAdId() {
        return 0;
    }

    @Override
    protected int getAdMobNativeAdId() {
        return 0;
    }
}
