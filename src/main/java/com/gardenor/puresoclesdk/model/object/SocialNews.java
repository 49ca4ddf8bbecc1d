/*
 * Extends NewsBase with a social-network post: its text fields, one Media, the numeric id of a
 * linked person, the network name and the account username. Gson fills each field from the JSON
 * key in its @SerializedName. Parceling writes the NewsBase part first through super and then
 * these eight fields. The Parcel constructor reads them in the same order, and CREATOR rebuilds
 * instances from a Parcel.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SocialNews extends NewsBase implements Parcelable {

    /**
     * Network names kept as plain strings, the same form the socialnetwork field uses.
     */
    public static final String SOCIAL_FACEBOOK = "facebook";
    public static final String SOCIAL_TWITTER = "twitter";
    public static final String SOCIAL_YOUTUBE = "youtube";

    @SerializedName("description")
    private String description;

    @SerializedName("fullname")
    private String fullname;

    @SerializedName("kind")
    private String kind;

    @SerializedName("name")
    private String name;

    @SerializedName("media")
    public Media media;

    /**
     * A primitive long, so when the JSON has no "peopleid" it keeps the default 0 rather than
     * null.
     */
    @SerializedName("peopleid")
    public long peopleid;

    @SerializedName("socialnetwork")
    public String socialnetwork;

    @SerializedName("username")
    public String username;

    public String getDescription() {
        return description;
    }

    public String getFullname() {
        return fullname;
    }

    public String getKind() {
        return kind;
    }

    public String getName() {
        return name;
    }

    public Media getMedia() {
        return media;
    }

    public long getPeopleid() {
        return peopleid;
    }

    public String getSocialnetwork() {
        return socialnetwork;
    }

    public String getUsername() {
        return username;
    }

    public SocialNews() {
        super();
    }

    /**
     * super(in) consumes the NewsBase data first, so the reads below start right after it.
     */
    protected SocialNews(Parcel in) {
        super(in);
        this.description = in.readString();
        this.fullname = in.readString();
        this.kind = in.readString();
        this.name = in.readString();
        this.media = in.readParcelable(Media.class.getClassLoader());
        this.peopleid = in.readLong();
        this.socialnetwork = in.readString();
        this.username = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.description);
        dest.writeString(this.fullname);
        dest.writeString(this.kind);
        dest.writeString(this.name);
        // The media may be null; writeParcelable records that, and readParcelable returns null for
        // it.
        dest.writeParcelable(this.media, flags);
        dest.writeLong(this.peopleid);
        dest.writeString(this.socialnetwork);
        dest.writeString(this.username);
    }

    public static final Parcelable.Creator<SocialNews> CREATOR = new Parcelable.Creator<SocialNews>() {
        public SocialNews createFromParcel(Parcel in) {
            return new SocialNews(in);
        }

        public SocialNews[] newArray(int size) {
            return new SocialNews[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
