/*
 * Carries a single int, founds, through a Parcel; writeToParcel and the parcel constructor each
 * handle that one int.
 */
package com.gardenor.puresoclesdk.model.object.search;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchStats implements Parcelable
{
    //region Fields
    public int founds;
//endregion

    protected SearchStats(Parcel in) {
        // Reads back the only value writeToParcel writes; any added field needs the same position
        // on both sides.
        founds = in.readInt();
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(founds);
    }

    @Override public int describeContents() {
        return 0;
    }

    public static final Creator<SearchStats> CREATOR = new Creator<SearchStats>() {
        @Override public SearchStats createFromParcel(Parcel in) {
            return new SearchStats(in);
        }

        @Override public SearchStats[] newArray(int size) {
            return new SearchStats[size];
        }
    };
}
