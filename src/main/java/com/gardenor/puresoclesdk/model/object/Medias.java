/*
 * Parcelable model grouping a media item's images and videos from the "images" and "videos" keys.
 * Both lists are written in that order and read back in the same order by the parcel constructor.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Medias implements Parcelable {

    @SerializedName("images")
    private ArrayList<Media> images = new ArrayList<>();

    @SerializedName("videos")
    private ArrayList<Media> videos;

    public ArrayList<Media> getImages() {
        return images;
    }

    public ArrayList<Media> getVideos() {
        return videos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(images);
        dest.writeList(videos);
    }

    public Medias(Parcel parcel) {
        // readList appends into an existing list, so this relies on the images field being
        // initialized at its declaration. videos is allocated just below for the same reason.
        parcel.readList(images, getClass().getClassLoader());
        videos = new ArrayList<>();
        parcel.readList(videos, getClass().getClassLoader());
    }

    public static final Parcelable.Creator<Medias> CREATOR = new Parcelable.Creator<Medias>() {
        public Medias createFromParcel(Parcel in) {
            return new Medias(in);
        }

        public Medias[] newArray(int size) {
            return new Medias[size];
        }
    };
}
