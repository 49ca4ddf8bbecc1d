/*
 * Title section for a block of items. Besides the title and more text, it holds a section type,
 * discovery and native-ad flags, a source, a screen name, a tag theme and a list of parcelable
 * items. The section type doubles as the view type; most type constants are R.id values, but
 * SECTION_EDITO is 0. Equality and hashing cover the type, both flags, the source and the item
 * list. The parcel form appends the type, the two flags as bytes, the source, the screen name and
 * the tag theme after the title fields.
 */
package com.gardenor.puresocle.data.sections.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardenor.puresocle.R;
import com.gardenor.puresoclesdk.model.object.config.TagTheme;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class PureSectionRecycler extends PureSectionTitle implements Parcelable {

    /**
     * Retained only in source, so it is absent from the compiled class; it marks ints meant to
     * hold one of the SECTION_ constants below.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SECTION_TYPE {
    }

    /**
     * SECTION_EDITO is 0 rather than an id. PureSectionEdito passes it to this constructor and
     * then supplies its view type through its own getViewType.
     */
    public static final int SECTION_EDITO = 0;
    public static final int SECTION_STORIES = R.id.sections_stories;
    public static final int SECTION_VIDEO = R.id.sections_videos;
    public static final int SECTION_LAST_YEAR = R.id.sections_last_year;
    public static final int SECTION_SOCIAL = R.id.sections_social;
    public static final int SECTION_NEWS = R.id.section_news;
    public static final int SECTION_TEASERS = R.id.sections_teaser;
    public static final int SECTION_SPONSO_NEWS = R.id.sections_sponso_news;
    public static final int SECTION_SPONSO_MEDIA = R.id.sections_sponso_media;
    public static final int SECTION_NOTIFS_DISABLE = R.id.section_notifs_home;
    public static final int SECTION_ALLOCINE = R.id.sections_allocine;
    public static final int SECTION_ENTITY = R.id.sections_entity;


    private int mSectionType;
    private boolean mIsDiscovery;
    private boolean mHasNativeAd;
    private String mSource;
    private String mScreenName;
    private TagTheme mTagTheme;

    /**
     * Items shown in the section; any Parcelable element type is accepted, and the getter returns
     * the same list object the setter received.
     */
    private ArrayList<? extends Parcelable> mDatas;

    // ---------------------------------------------------------------------------------------------------------------------
    // Getters and setters
    // ---------------------------------------------------------------------------------------------------------------------

    public String getScreenName() {
        return mScreenName;
    }

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    @SECTION_TYPE
    public int getSectionType() {
        return mSectionType;
    }

    public void setSectionType(int sectionType) {
        mSectionType = sectionType;
    }

    public boolean isDiscovery() {
        return mIsDiscovery;
    }

    public void setDiscovery(boolean discovery) {
        mIsDiscovery = discovery;
    }

    public boolean hasNativeAd() {
        return mHasNativeAd;
    }

    public void setHasNativeAd(boolean hasNativeAd) {
        mHasNativeAd = hasNativeAd;
    }

    public String getSource() {
        return mSource;
    }

    public void setSource(String source) {
        mSource = source;
    }

    public ArrayList<? extends Parcelable> getDatas() {
        return mDatas;
    }

    public void setDatas(ArrayList<? extends Parcelable> datas) {
        mDatas = datas;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    // Constructor
    // ---------------------------------------------------------------------------------------------------------------------

    public PureSectionRecycler(int position, String title, String more, @SECTION_TYPE int sectionType) {
        // The position and the title strings go to PureSectionTitle. The section type is stored
        // here and, unless a subclass overrides getViewType, it also decides the row layout.
        super(position, title, more);
        mSectionType = sectionType;
        setPosition(position);
    }

    /**
     * Returns the stored section type, so changing it with setSectionType changes the view type
     * too.
     */
    @Override
    public int getViewType() {
        return mSectionType;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        PureSectionRecycler that = (PureSectionRecycler) object;

        if (mSectionType != that.mSectionType) return false;
        if (mIsDiscovery != that.mIsDiscovery) return false;
        if (mHasNativeAd != that.mHasNativeAd) return false;
        // The source and item list are compared with null-safe equals: two nulls match, while a
        // null and a non-null do not.
        if (mSource != null ? !mSource.equals(that.mSource) : that.mSource != null) return false;
        return mDatas != null ? mDatas.equals(that.mDatas) : that.mDatas == null;

    }

    @Override
    public int hashCode() {
        // Combines the type, the flags as 1 or 0, and the source and item list hashes with
        // multiplier 31, covering the same fields that equals checks.
        int result = mSectionType;
        result = 31 * result + (mIsDiscovery ? 1 : 0);
        result = 31 * result + (mHasNativeAd ? 1 : 0);
        result = 31 * result + (mSource != null ? mSource.hashCode() : 0);
        result = 31 * result + (mDatas != null ? mDatas.hashCode() : 0);
        return result;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    // Parcelable Implementation
    // ---------------------------------------------------------------------------------------------------------------------

    public static final Parcelable.Creator<PureSectionRecycler> CREATOR = new Parcelable.Creator<PureSectionRecycler>() {
        @Override
        public PureSectionRecycler createFromParcel(Parcel source) {
            return new PureSectionRecycler(source);
        }

        @Override
        public PureSectionRecycler[] newArray(int size) {
            return new PureSectionRecycler[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes: title fields via super, then type,
     * discovery byte, native-ad byte, source, screen name and tag theme. Any non-zero byte reads
     * back as true.
     */
    protected PureSectionRecycler(Parcel in) {
        super(in);
        this.mSectionType = in.readInt();
        this.mIsDiscovery = in.readByte() != 0;
        this.mHasNativeAd = in.readByte() != 0;
        this.mSource = in.readString();
        this.mScreenName = in.readString();
        this.mTagTheme = in.readParcelable(TagTheme.class.getClassLoader());
    }

    public TagTheme getTagTheme() {
        return mTagTheme;
    }

    public void setTagTheme(TagTheme tagTheme) {
        mTagTheme = tagTheme;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.mSectionType);
        dest.writeByte(this.mIsDiscovery ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mHasNativeAd ? (byte) 1 : (byte) 0);
        dest.writeString(this.mSource);
        dest.writeString(this.mScreenName);
        // The tag theme is written last, so the parcel constructor must also read it last.
        dest.writeParcelable(this.mTagTheme, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
