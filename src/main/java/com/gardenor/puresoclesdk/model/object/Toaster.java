/*
 * Holds a deeplink, an image, a title and a subtitle, read by Gson from the JSON keys of the same
 * names and passed between Android components as a Parcelable. Its Parcel form is four strings in
 * the order deeplink, image, title, subtitle, which the protected constructor and writeToParcel
 * both follow.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Toaster implements Parcelable {

    @SerializedName("deeplink")
    private String deeplink;

    @SerializedName("image")
    private String image;

    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    /**
     * This is the only constructor and it takes a Parcel; its reads must stay in the order
     * writeToParcel uses.
     */
    protected Toaster(Parcel in) {
        this.deeplink = in.readString();
        this.image = in.readString();
        this.title = in.readString();
        this.subtitle = in.readString();
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public static final Creator<Toaster> CREATOR = new Creator<Toaster>() {
        @Override
        public Toaster createFromParcel(Parcel in) {
            return new Toaster(in);
        }

        @Override
        public Toaster[] newArray(int size) {
            return new Toaster[size];
        }
    };

    /**
     * Returning 0 declares that the parceled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(deeplink);
        parcel.writeString(image);
        parcel.writeString(title);
        parcel.writeString(subtitle);
    }
}
