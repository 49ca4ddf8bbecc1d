/*
 * Holds a tag's colours, as background, title and date strings from JSON, plus an int
 * backgroundResources that has no SerializedName key. The class is both Parcelable and
 * Serializable. In a parcel, the three strings come first in a fixed order, followed by the int.
 * The colour getters return trimmed copies and leave the stored fields as they were received.
 */
package com.gardenor.puresoclesdk.model.object.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TagTheme implements Parcelable, Serializable
{
    @SerializedName("color")
    public String backgroundColor;
    @SerializedName("titleColor")
    public String titleColor;
    @SerializedName("dateColor")
    public String dateColor;

    /**
     * Unlike the colours, this field has no SerializedName key; it is written last to the parcel
     * and read last.
     */
    public int backgroundResources;

    //region Getters
    public String getBackgroundColor() {
        // trim() runs on every call, so a null colour from JSON or from a parcel throws
        // NullPointerException here rather than returning null.
        return backgroundColor.trim();
    }

    public String getTitleColor() {
        return titleColor.trim();
    }

    public String getDateColor() {
        return dateColor.trim();
    }

    public int getBackgroundResources() {
        return backgroundResources;
    }

    public void setBackgroundResources(int backgroundResources) {
        this.backgroundResources = backgroundResources;
    }
//endregion

    public TagTheme(String backgroundColor, String titleColor, String dateColor)
    {
        this.backgroundColor = backgroundColor;
        this.titleColor = titleColor;
        this.dateColor = dateColor;
    }

    /**
     * Reads in the exact order writeToParcel writes: backgroundColor, titleColor, dateColor, then
     * the int.
     */
    protected TagTheme(Parcel in) {
        backgroundColor = in.readString();
        titleColor = in.readString();
        dateColor = in.readString();
        backgroundResources = in.readInt();
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(backgroundColor);
        dest.writeString(titleColor);
        dest.writeString(dateColor);
        dest.writeInt(backgroundResources);
    }

    @Override public int describeContents() {
        return 0;
    }

    public static final Creator<TagTheme> CREATOR = new Creator<TagTheme>() {
        @Override public TagTheme createFromParcel(Parcel in) {
            return new TagTheme(in);
        }

        @Override public TagTheme[] newArray(int size) {
            return new TagTheme[size];
        }
    };
}
