/*
 * Parcelable model of the home page news toaster: a title with a list of NewsBase items taken from
 * the "data" key. The parcel constructor reads the title and the list in the same order
 * writeToParcel writes them, and CREATOR rebuilds instances from that constructor.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeNewsToaster implements Parcelable {

    @SerializedName("title")
    private String title;

    @SerializedName("data")
    private List<NewsBase> news;

    protected HomeNewsToaster(Parcel in) {
        title = in.readString();
        news = in.createTypedArrayList(NewsBase.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // A null list is written as such and comes back null from createTypedArrayList.
        dest.writeTypedList(news);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public List<NewsBase> getNews() {
        return news;
    }

    public static final Creator<HomeNewsToaster> CREATOR = new Creator<HomeNewsToaster>() {
        @Override
        public HomeNewsToaster createFromParcel(Parcel in) {
            return new HomeNewsToaster(in);
        }

        @Override
        public HomeNewsToaster[] newArray(int size) {
            return new HomeNewsToaster[size];
        }
    };
}
