/*
 * Builds the section models for a horizontal list by collecting optional settings through chained
 * calls and then producing a one-element list. `build` makes a plain `PureSectionRecycler` of the
 * chosen type with source and data. `buildEdito` makes a `PureSectionEdito` from a tag and
 * shortcut count; it never reads the type, source or data. Both apply the same shared fields and
 * add the theme only when one was set.
 */
package com.gardenor.puresocle.data.sections.builder;

import android.os.Parcelable;

import com.gardenor.puresocle.PureSocleApplication;
import com.gardenor.puresocle.data.sections.models.PureSection;
import com.gardenor.puresocle.data.sections.models.PureSectionEdito;
import com.gardenor.puresocle.data.sections.models.PureSectionRecycler;
import com.gardenor.puresocle.premium.PremiumManager;
import com.gardenor.puresoclesdk.model.object.Tag;
import com.gardenor.puresoclesdk.model.object.config.TagTheme;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;
import java.util.List;

public class PureSectionRecyclerBuilder {

    /**
     * Section type passed to the `PureSectionRecycler` constructor in `build`; `buildEdito` does
     * not use it.
     */
    int mType;
    private String mTitle;
    private String mMore;
    private ArrayList<Parcelable> mDatas;
    private int mSeparatorColor;
    /**
     * Stays false unless `isDiscovery` is called, and is copied to every section built.
     */
    private boolean mIsDiscovery = false;
    private boolean mHasNativeAd = false;
    private int mPosition;
    private String mSource;
    private TagTheme mTheme;
    private int mTitleImage;
    private int mToolbarTitleImage;
    private String mScreenName;

    public PureSectionRecyclerBuilder(int type) {
        mType = type;
    }

    public static PureSectionRecyclerBuilder withType(int type) {
        return new PureSectionRecyclerBuilder(type);
    }

    public PureSectionRecyclerBuilder title(String title) {
        mTitle = title;
        return this;
    }

    public PureSectionRecyclerBuilder titleImage(int titleImage) {
        mTitleImage = titleImage;
        return this;
    }

    public PureSectionRecyclerBuilder toolbarTitleImage(int titleImage) {
        mToolbarTitleImage = titleImage;
        return this;
    }

    public PureSectionRecyclerBuilder more(String more) {
        mMore = more;
        return this;
    }

    /**
     * The list is stored by reference, not copied. A null or empty list is ignored by `build`, so
     * the section keeps whatever data it starts with.
     */
    public PureSectionRecyclerBuilder datas(ArrayList<Parcelable> datas) {
        mDatas = datas;
        return this;
    }

    public PureSectionRecyclerBuilder addSeparatorColor(int color) {
        mSeparatorColor = color;
        return this;
    }

    public PureSectionRecyclerBuilder isDiscovery(boolean isDiscoveryScreen) {
        mIsDiscovery = isDiscoveryScreen;
        return this;
    }

    /**
     * Premium status is read at the moment of this call, not at build time. For a premium user the
     * flag is forced to false whatever is passed, so `hasNativeAd(true)` still yields no ad. If
     * premium status changes afterwards, the builder keeps the earlier value.
     */
    public PureSectionRecyclerBuilder hasNativeAd(boolean hasNativeAd) {
        if (PremiumManager.isPremium(PureSocleApplication.getContext())) {
            mHasNativeAd = false;
        } else {
            mHasNativeAd = hasNativeAd;
        }
        return this;
    }

    public PureSectionRecyclerBuilder position(int position) {
        mPosition = position;
        return this;
    }

    public PureSectionRecyclerBuilder source(String source) {
        mSource = source;
        return this;
    }

    public PureSectionRecyclerBuilder theme(TagTheme theme) {
        mTheme = theme;
        return this;
    }

    public PureSectionRecyclerBuilder screenName(String screenName) {
        mScreenName = screenName;
        return this;
    }

    /**
     * Returns a new list holding exactly one section, so callers can append it to other section
     * lists.
     */
    public List<PureSection> build() {
        List<PureSection> puresections = new ArrayList<>();
        PureSectionRecycler pureSectionRecycler = new PureSectionRecycler(mPosition, mTitle, mMore, mType);
        addCommonSectionParams(pureSectionRecycler);
        pureSectionRecycler.setHasNativeAd(mHasNativeAd);
        pureSectionRecycler.setSource(mSource);
        // Skipping empty input keeps the section's own default data rather than replacing it with
        // an empty list.
        if (!IterUtil.isEmpty(mDatas)) {
            pureSectionRecycler.setDatas(mDatas);
        }
        puresections.add(pureSectionRecycler);
        // The theme is set after the section is already in the list; this still works because the
        // list holds the same object.
        addTheme(pureSectionRecycler);
        return puresections;
    }

    /**
     * Builds an editorial section from the tag and `shortcutNumber` instead of the stored type.
     * `source` and `datas` are never applied here, even if they were set on the builder.
     */
    public List<PureSection> buildEdito(Tag tag, int shortcutNumber) {
        List<PureSection> puresections = new ArrayList<>();
        PureSectionRecycler pureSectionRecycler = new PureSectionEdito(mPosition, mTitle, mMore, tag, shortcutNumber);
        addCommonSectionParams(pureSectionRecycler);
        pureSectionRecycler.setHasNativeAd(mHasNativeAd);
        puresections.add(pureSectionRecycler);
        addTheme(pureSectionRecycler);
        return puresections;
    }

    /**
     * Sets the discovery flag, screen name, title image and toolbar title image, which both
     * `build` and `buildEdito` need.
     */
    private void addCommonSectionParams(PureSectionRecycler pureSectionRecycler) {
        pureSectionRecycler.setDiscovery(mIsDiscovery);
        pureSectionRecycler.setScreenName(mScreenName);
        pureSectionRecycler.setTitleImage(mTitleImage);
        pureSectionRecycler.setToolbarTitleImage(mToolbarTitleImage);
    }

    private void addTheme(PureSectionRecycler pureSectionRecycler) {
        // With no theme set, the section keeps its own default theme, not a null one.
        if (mTheme != null) {
            pureSectionRecycler.setTagTheme(mTheme);
        }
    }

}
