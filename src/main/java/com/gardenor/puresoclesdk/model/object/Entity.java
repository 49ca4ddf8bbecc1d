/*
 * Holds a news subject that Gson fills from the JSON keys named in the @SerializedName
 * annotations. It can be passed between Android components as a Parcelable or through Java
 * serialization. The public fields and their getters expose the same values. writeToParcel and the
 * protected Parcel constructor share one fixed field order, and the biography travels inside the
 * parcel as a serialized object.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A person, company or other subject the news is about. People extends it with its full profile.
 */
public class Entity implements Parcelable, Serializable {

    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    /**
     * e.g. "people" or "company".
     */
    @SerializedName("type")
    public String type;

    @SerializedName("image")
    public String image;

    @SerializedName("url")
    public String url;

    /**
     * yyyy-MM-dd, or null.
     */
    @SerializedName("birthday")
    public String birthday;

    @SerializedName("biography")
    public Bio biography;

    public Entity() {
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getBirthday() {
        return birthday;
    }

    public Bio getBiography() {
        return biography;
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected Entity(Parcel in) {
        id = in.readLong();
        name = in.readString();
        type = in.readString();
        image = in.readString();
        url = in.readString();
        birthday = in.readString();
        // The cast expects the serialized object to be the Bio that writeToParcel stored. A null
        // biography is written as null and reads back as null.
        biography = (Bio) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(image);
        dest.writeString(url);
        dest.writeString(birthday);
        dest.writeSerializable(biography);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by name to rebuild an Entity from a parcel. newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<Entity> CREATOR = new Creator<Entity>() {
        @Override
        public Entity createFromParcel(Parcel in) {
            return new Entity(in);
        }

        @Override
        public Entity[] newArray(int size) {
            return new Entity[size];
        }
    };
}
