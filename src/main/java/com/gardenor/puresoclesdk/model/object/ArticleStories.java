/*
 * Holds the id and title of the article a story points to, read by Gson and passed between
 * components as a Parcelable. The fields are public as well as exposed by getters, so either route
 * reads the same values.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The article a story links to.
 */
public class ArticleStories implements Parcelable {

    @SerializedName("id")
    public long id;

    @SerializedName("title")
    public String title;

    public ArticleStories() {
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Mirrors writeToParcel, id first and then title. The two orders must change together, or the
     * title reads garbage.
     */
    protected ArticleStories(Parcel in) {
        id = in.readLong();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only sizes an empty
     * array.
     */
    public static final Creator<ArticleStories> CREATOR = new Creator<ArticleStories>() {
        @Override
        public ArticleStories createFromParcel(Parcel in) {
            return new ArticleStories(in);
        }

        @Override
        public ArticleStories[] newArray(int size) {
            return new ArticleStories[size];
        }
    };
}
