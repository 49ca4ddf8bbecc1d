/*
 * Groups search results into five categories: articles, entities, people, photos and videos. Each
 * category is a SearchCategory that holds stats and a typed result list. Gson fills entities and
 * people from the "entity" and "people" keys, and the other fields from their own names.
 * Parcelling writes each category as a nested Parcelable in a fixed order, and the parcel
 * constructor reads them back in that order.
 */
package com.gardenor.puresoclesdk.model.object.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.gardenor.puresoclesdk.model.object.Entity;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.model.object.NewsBase;

public class Search implements Parcelable
{
    //region Fields
    public SearchCategory<NewsBase> articles;
    @SerializedName("entity")
    public SearchCategory<Entity> entities;
    @SerializedName("people")
    public SearchCategory<Entity> people;
    public SearchCategory<Media> photos;
    public SearchCategory<Media> videos;
//endregion

    protected Search(Parcel in) {
        // All five reads use SearchCategory's class loader and must follow the write order
        // articles, entities, people, photos, videos; the element type is recorded inside each
        // SearchCategory, not here.
        articles = in.readParcelable(SearchCategory.class.getClassLoader());
        entities = in.readParcelable(SearchCategory.class.getClassLoader());
        people = in.readParcelable(SearchCategory.class.getClassLoader());
        photos = in.readParcelable(SearchCategory.class.getClassLoader());
        videos = in.readParcelable(SearchCategory.class.getClassLoader());
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(articles, flags);
        dest.writeParcelable(entities, flags);
        dest.writeParcelable(people, flags);
        dest.writeParcelable(photos, flags);
        dest.writeParcelable(videos, flags);
    }

    @Override public int describeContents() {
        return 0;
    }

    public static final Creator<Search> CREATOR = new Creator<Search>() {
        @Override public Search createFromParcel(Parcel in) {
            return new Search(in);
        }

        @Override public Search[] newArray(int size) {
            return new Search[size];
        }
    };
}
