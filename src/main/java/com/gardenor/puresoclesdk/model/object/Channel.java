/*
 * Holds one channel's name, logo URL, audience share and viewer count, filled by Gson and
 * parcelled as four plain values.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One TV channel of an audience: its share (percent of viewers, e.g. 24.5) and viewer count.
 */
public class Channel implements Parcelable {

    @SerializedName("title")
    private String title;

    /**
     * The JSON key is image, while the Java field and getter say channelImage.
     */
    @SerializedName("image")
    private String channelImage;

    /**
     * A double, so fractional shares survive parsing and parcelling.
     */
    @SerializedName("percent")
    private double percent;

    /**
     * An int, so counts above Integer.MAX_VALUE cannot be held.
     */
    @SerializedName("viewers")
    private int viewers;

    public Channel() {
    }

    public String getTitle() {
        return title;
    }

    public String getChannelImage() {
        return channelImage;
    }

    public double getPercent() {
        return percent;
    }

    public int getViewers() {
        return viewers;
    }

    /**
     * Reads in the exact order writeToParcel writes: two strings, then the double, then the int.
     * Putting the string reads after the numbers would misread every field.
     */
    protected Channel(Parcel in) {
        title = in.readString();
        channelImage = in.readString();
        percent = in.readDouble();
        viewers = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(channelImage);
        dest.writeDouble(percent);
        dest.writeInt(viewers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Parcel rebuild Channel items, which Audience relies on when it reads its channel list
     * with createTypedArrayList.
     */
    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
}
