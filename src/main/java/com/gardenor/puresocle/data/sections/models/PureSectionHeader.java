/*
 * Header section with no data of its own beyond the position inherited from PureSection; it
 * reports the container view holder id as its view type. Its parcel form is just the position. Its
 * CREATOR rebuilds it through the protected parcel constructor.
 */
package com.gardenor.puresocle.data.sections.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardenor.puresocle.R;

public class PureSectionHeader extends PureSection {

    // ---------------------------------------------------------------------------------------------------------------------
    // Constructor
    // ---------------------------------------------------------------------------------------------------------------------

    public PureSectionHeader(int position) {
        super(position);
    }

    @Override
    public int getViewType() {
        return R.id.container_view_holder;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    // Parcelable Implementation
    // ---------------------------------------------------------------------------------------------------------------------

    public static final Parcelable.Creator<PureSectionHeader> CREATOR = new Parcelable.Creator<PureSectionHeader>() {
        @Override
        public PureSectionHeader createFromParcel(Parcel source) {
            return new PureSectionHeader(source);
        }

        @Override
        public PureSectionHeader[] newArray(int size) {
            return new PureSectionHeader[size];
        }
    };

    /**
     * Writes only the position; with no extra fields to append, reading back needs nothing beyond
     * the parent constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected PureSectionHeader(Parcel in) {
        super(in);
    }
}
