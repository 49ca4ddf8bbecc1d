/*
 * Separator row between sections: it adds an integer color to the inherited position and reports
 * the separator view holder id as its view type. The color is set after construction and stays 0
 * until setColor is called. Its parcel form is the position followed by the color.
 */
package com.gardenor.puresocle.data.sections.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardenor.puresocle.R;

public class PureSectionSeparator extends PureSection {

    private int mColor;

    // ---------------------------------------------------------------------------------------------------------------------
    // Constructor
    // ---------------------------------------------------------------------------------------------------------------------

    public PureSectionSeparator(int position) {
        super(position);
    }

    /**
     * The value is stored as is, with no conversion or range check.
     */
    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    @Override
    public int getViewType() {
        return R.id.separator_view_holder;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    // Parcelable Implementation
    // ---------------------------------------------------------------------------------------------------------------------

    public static final Parcelable.Creator<PureSectionSeparator> CREATOR = new Parcelable.Creator<PureSectionSeparator>() {
        @Override
        public PureSectionSeparator createFromParcel(Parcel source) {
            return new PureSectionSeparator(source);
        }

        @Override
        public PureSectionSeparator[] newArray(int size) {
            return new PureSectionSeparator[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.mColor);
    }

    /**
     * Reads the color after the position, mirroring writeToParcel; swapping these reads would put
     * the position into the color.
     */
    protected PureSectionSeparator(Parcel in) {
        super(in);
        this.mColor = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
