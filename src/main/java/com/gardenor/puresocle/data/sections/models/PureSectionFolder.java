/*
 * A PureSection that adds no state of its own, only its own view type. Its parcel form is exactly
 * PureSection's, and the CREATOR rebuilds it as a folder.
 */
package com.gardenor.puresocle.data.sections.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardenor.puresocle.R;

/**
 * A folder block (a group of linked articles) shown as a row of the home.
 */
public class PureSectionFolder extends PureSection {

    // ---------------------------------------------------------------------------------------------------------------------
    // Constructor
    // ---------------------------------------------------------------------------------------------------------------------

    public PureSectionFolder(int position) {
        // The position is handed unchanged to PureSection.
        super(position);
    }

    @Override
    public int getViewType() {
        // The view type is a resource id, which the list adapter uses to choose the folder row.
        return R.id.sections_folder;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    // Parcelable Implementation
    // ---------------------------------------------------------------------------------------------------------------------

    public static final Parcelable.Creator<PureSectionFolder> CREATOR = new Parcelable.Creator<PureSectionFolder>() {
        @Override
        public PureSectionFolder createFromParcel(Parcel source) {
            // The CREATOR has to build this subclass, or an unparcelled folder would lose its
            // folder view type.
            return new PureSectionFolder(source);
        }

        @Override
        public PureSectionFolder[] newArray(int size) {
            return new PureSectionFolder[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This must stay in step with the Parcel constructor; a new field needs both a write here
        // and a read there.
        super.writeToParcel(dest, flags);
    }

    protected PureSectionFolder(Parcel in) {
        super(in);
    }
}
