/*
 * Base of the section models: each section carries an integer position and names the view type a
 * list uses to pick its row layout. Subclasses extend both the parcel write and the parcel
 * constructor by calling the super version first. As a result the position is the first int in the
 * parcel, and each subclass appends its own fields after it.
 */
package com.gardenor.puresocle.data.sections.models;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class PureSection implements Parcelable {

    private int mPosition;

    // ---------------------------------------------------------------------------------------------------------------------
    // Constructor
    // ---------------------------------------------------------------------------------------------------------------------

    public PureSection(int position) {
        mPosition = position;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    // Getters and setters
    // ---------------------------------------------------------------------------------------------------------------------

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public abstract int getViewType();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mPosition);
    }

    /**
     * Reads the position as the first int, matching writeToParcel. Subclass parcel constructors
     * call this first, before reading their own fields.
     */
    protected PureSection(Parcel in) {
        this.mPosition = in.readInt();
    }
}
