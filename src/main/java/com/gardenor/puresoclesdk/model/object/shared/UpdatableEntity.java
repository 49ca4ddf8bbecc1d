/*
 * Base data for content that has a publication time and an update time, both longs parsed from
 * "date_published" and "date_updated". The class is Parcelable but declares no CREATOR. Subclasses
 * such as UpdatableMediasEntity call its parcel constructor and writeToParcel first, so the two
 * longs lead their parcels.
 */
package com.gardenor.puresoclesdk.model.object.shared;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class UpdatableEntity implements Parcelable{
    //region Fields
    @SerializedName("date_published")
    public long datePublished;
    @SerializedName("date_updated")
    public long dateUpdated;
//endregion

    public UpdatableEntity() {
    }


    /**
     * Reads the published time and then the updated time, matching writeToParcel.
     */
    protected UpdatableEntity(Parcel in) {
        datePublished = in.readLong();
        dateUpdated = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(datePublished);
        dest.writeLong(dateUpdated);
    }

    //region Getters
    /**
     * @return The Unix timestamp of the publication date.
     */
    public long getDatePublished() {
        return datePublished;
    }

    public long getDateUpdated() {
        return dateUpdated;
    }
//endregion

    @Override
    public int describeContents() {
        return 0;
    }
}
