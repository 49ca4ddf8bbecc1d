/*
 * Holds a sponsored section made of a logo URL, a title and a list of articles. Gson fills it with
 * the JSON key "logo" going to image and "text" going to title. The Parcel constructor reads
 * title, image and articles in the same order writeToParcel writes them.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Sponso implements Parcelable {
    @SerializedName("logo")
    private String image;

    @SerializedName("articles")
    private List<NewsBase> news;

    @SerializedName("text")
    private String title;

    protected Sponso(Parcel in) {
        this.title = in.readString();
        this.image = in.readString();
        this.news = in.createTypedArrayList(NewsBase.CREATOR);
    }

    public static final Creator<Sponso> CREATOR = new Creator<Sponso>() {
        @Override
        public Sponso createFromParcel(Parcel in) {
            return new Sponso(in);
        }

        @Override
        public Sponso[] newArray(int size) {
            return new Sponso[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.image);
        // The list must hold NewsBase items, because the constructor rebuilds it with
        // NewsBase.CREATOR.
        dest.writeTypedList(this.news);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<NewsBase> getNews() {
        return news;
    }

    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
