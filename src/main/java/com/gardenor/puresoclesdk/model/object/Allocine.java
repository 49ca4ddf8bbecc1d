/*
 * Holds an entity's numeric id and link on that site. Gson fills it from the keys id and url, and
 * it travels between Android components as a Parcelable rebuilt through CREATOR.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Allocine (cinema database) ids of an entity.
 */
public class Allocine implements Parcelable {

    @SerializedName("id")
    private long id;

    @SerializedName("url")
    private String url;

    public Allocine() {
    }

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, the long and then the string.
     * Changing one side alone shifts every later value.
     */
    protected Allocine(Parcel in) {
        id = in.readLong();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<Allocine> CREATOR = new Creator<Allocine>() {
        @Override
        public Allocine createFromParcel(Parcel in) {
            return new Allocine(in);
        }

        @Override
        public Allocine[] newArray(int size) {
            return new Allocine[size];
        }
    };
}
