/*
 * Carries an article writer as Gson reads it: names, picture, description and a nested
 * social-network object. It can be passed through a Parcel. The fields are protected so a subclass
 * can reach them, and the getters just return them. Writing and reading share one order, and the
 * nested AuthorSocialNetwork is parcelled as its own Parcelable.
 */
package com.gardenor.puresoclesdk.model.object.author;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Writer of an article, as given in a "news_author" body block.
 */
public class Author implements Parcelable {

    @SerializedName("id")
    protected long id;
    @SerializedName("firstname")
    protected String firstname;
    @SerializedName("lastname")
    protected String lastname;
    @SerializedName("picture")
    protected String picture;
    @SerializedName("description")
    protected String description;
    @SerializedName("social_network")
    protected AuthorSocialNetwork socialNetwork;

    public long getId() {
        return id;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getPicture() {
        return picture;
    }

    public String getDescription() {
        return description;
    }

    public AuthorSocialNetwork getSocialNetwork() {
        return socialNetwork;
    }

    protected Author(Parcel in) {
        id = in.readLong();
        firstname = in.readString();
        lastname = in.readString();
        picture = in.readString();
        description = in.readString();
        // The class loader of AuthorSocialNetwork lets the Parcel rebuild that nested type. A null
        // socialNetwork written by writeParcelable reads back as null.
        socialNetwork = in.readParcelable(AuthorSocialNetwork.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeString(picture);
        dest.writeString(description);
        // The flags are passed through so the nested object is parcelled under the same write
        // conditions as this one.
        dest.writeParcelable(socialNetwork, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Author> CREATOR = new Creator<Author>() {
        @Override
        public Author createFromParcel(Parcel in) {
            return new Author(in);
        }

        @Override
        public Author[] newArray(int size) {
            return new Author[size];
        }
    };
}
