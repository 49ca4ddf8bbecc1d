/*
 * Wraps a single Skin value so it can be carried in a Parcel, with writeToParcel storing it as a
 * nested Parcelable and the parcel constructor reading it back.
 */
package com.gardenor.puresoclesdk.model.object.config;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class ConfigAd implements Parcelable {

    //region Fields
    public Skin skin;
    //endregion

    protected ConfigAd(Parcel in) {
        // Skin's class loader lets the nested object be rebuilt; a null skin written by
        // writeParcelable reads back as null.
        skin = in.readParcelable(Skin.class.getClassLoader());
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(skin, flags);
    }

    @Override public int describeContents() {
        return 0;
    }

    public static final Creator<ConfigAd> CREATOR = new Creator<ConfigAd>() {
        @Override public ConfigAd createFromParcel(Parcel in) {
            return new ConfigAd(in);
        }

        @Override public ConfigAd[] newArray(int size) {
            return new ConfigAd[size];
        }
    };
}
