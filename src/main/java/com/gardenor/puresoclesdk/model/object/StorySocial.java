/*
 * Carries the social-network details shown with a story: logo, color, network name and username.
 * writeToParcel and the Parcel constructor share the same order for these four strings.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StorySocial implements Parcelable {

    public String logo;
    public String color;

    /**
     * The JSON key is all lowercase, so the camel-case field needs this explicit name.
     */
    @SerializedName("socialnetwork")
    public String socialNetwork;
    public String username;

    protected StorySocial(Parcel in) {
        this.logo = in.readString();
        this.color = in.readString();
        this.socialNetwork = in.readString();
        this.username = in.readString();
    }

    public static final Creator<StorySocial> CREATOR = new Creator<StorySocial>() {
        @Override
        public StorySocial createFromParcel(Parcel in) {
            return new StorySocial(in);
        }

        @Override
        public StorySocial[] newArray(int size) {
            return new StorySocial[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.logo);
        dest.writeString(this.color);
        dest.writeString(this.socialNetwork);
        dest.writeString(this.username);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
