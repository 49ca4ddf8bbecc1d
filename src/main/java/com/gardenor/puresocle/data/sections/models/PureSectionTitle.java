/*
 * Section that carries a title string, a more text, and two int image values, one for the title
 * and one for the toolbar title. It is the base for PureSectionAudience and PureSectionRecycler,
 * and on its own it reports the title view holder id as its view type. Its parcel form appends the
 * title, title image, toolbar title image and more text after the position.
 */
package com.gardenor.puresocle.data.sections.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardenor.puresocle.R;

public class PureSectionTitle extends PureSection {

    private String mTitle;
    /**
     * Both image fields are plain ints that default to 0; they are set only through their setters,
     * not through the constructors.
     */
    private int mTitleImage;
    private int mToolbarTitleImage;
    private String mMore;

    // ---------------------------------------------------------------------------------------------------------------------
    // Constructor
    // ---------------------------------------------------------------------------------------------------------------------

    public PureSectionTitle(int position, String title) {
        // Delegates with an empty more text, so a section built this way has a non-null more value
        // until setMore changes it.
        this(position, title, "");
    }

    public PureSectionTitle(int position, String title, String more) {
        super(position);
        mTitle = title;
        mMore = more;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    // Getters and setters
    // ---------------------------------------------------------------------------------------------------------------------

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTitleImage(int titleImage) {
        mTitleImage = titleImage;
    }

    public int getTitleImage() {
        return mTitleImage;
    }

    public String getMore() {
        return mMore;
    }

    public void setMore(String more) {
        mMore = more;
    }

    /**
     * Subclasses override this; PureSectionRecycler returns its section type instead.
     */
    @Override
    public int getViewType() {
        return R.id.title_view_holder;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    // Parcelable Implementation
    // ---------------------------------------------------------------------------------------------------------------------

    public static final Parcelable.Creator<PureSectionTitle> CREATOR = new Parcelable.Creator<PureSectionTitle>() {
        @Override
        public PureSectionTitle createFromParcel(Parcel source) {
            return new PureSectionTitle(source);
        }

        @Override
        public PureSectionTitle[] newArray(int size) {
            return new PureSectionTitle[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.mTitle);
        dest.writeInt(this.mTitleImage);
        dest.writeInt(this.mToolbarTitleImage);
        dest.writeString(this.mMore);
    }

    /**
     * The field order here must match writeToParcel exactly: title, title image, toolbar title
     * image, more. Subclasses read their own fields only after this returns.
     */
    protected PureSectionTitle(Parcel in) {
        super(in);
        this.mTitle = in.readString();
        this.mTitleImage = in.readInt();
        this.mToolbarTitleImage = in.readInt();
        this.mMore = in.readString();
    }

    public int getToolbarTitleImage() {
        return mToolbarTitleImage;
    }

    public void setToolbarTitleImage(int toolbarTitleImage) {
        mToolbarTitleImage = toolbarTitleImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
