/*
 * Holds one social network link, a url and a nickname, filled from JSON through Gson's
 * SerializedName keys and carried between Android components as a Parcelable. The parcel
 * constructor reads the fields in the same order that writeToParcel writes them, and CREATOR
 * rebuilds instances from a parcel.
 */
package com.gardenor.puresoclesdk.model.object.author;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AuthorSocialNetwork implements Parcelable
{
    //region Fields
    @SerializedName("url")
    protected String url;
    @SerializedName("nickname")
    protected String nickname;
//endregion

    protected AuthorSocialNetwork(Parcel in) {
        // The read order must match writeToParcel, url first and then nickname; swapping either
        // side would put the url into nickname.
        url = in.readString();
        nickname = in.readString();
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(nickname);
    }

    @Override public int describeContents() {
        return 0;
    }

    public static final Creator<AuthorSocialNetwork> CREATOR = new Creator<AuthorSocialNetwork>() {
        @Override public AuthorSocialNetwork createFromParcel(Parcel in) {
            return new AuthorSocialNetwork(in);
        }

        @Override public AuthorSocialNetwork[] newArray(int size) {
            return new AuthorSocialNetwork[size];
        }
    };

    //region Getters
    /**
     * @return The url to the social network's page.
     */
    public String getUrl() {
        return url;
    }

    public String getNickname() {
        return nickname;
    }
//endregion
}
