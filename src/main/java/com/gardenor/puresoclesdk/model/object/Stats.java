/*
 * Holds three media counters for an entity, filled by Gson from the nb_ keys. They are parcelled
 * as three ints in the order images, videos, articles.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Counts of the media attached to an entity.
 */
public class Stats implements Parcelable {

    /**
     * A key missing from the JSON leaves the count at the int default of 0, so 0 can mean either
     * none or not sent.
     */
    @SerializedName("nb_images")
    private int nbImages;

    @SerializedName("nb_videos")
    private int nbVideos;

    @SerializedName("nb_articles")
    private int nbArticles;

    public Stats() {
    }

    public int getNbImages() {
        return nbImages;
    }

    public int getNbVideos() {
        return nbVideos;
    }

    public int getNbArticles() {
        return nbArticles;
    }

    /**
     * Reads exactly the three ints that writeToParcel writes, so the two methods must change
     * together.
     */
    protected Stats(Parcel in) {
        nbImages = in.readInt();
        nbVideos = in.readInt();
        nbArticles = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(nbImages);
        dest.writeInt(nbVideos);
        dest.writeInt(nbArticles);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Stats> CREATOR = new Creator<Stats>() {
        @Override
        public Stats createFromParcel(Parcel in) {
            return new Stats(in);
        }

        @Override
        public Stats[] newArray(int size) {
            return new Stats[size];
        }
    };
}
