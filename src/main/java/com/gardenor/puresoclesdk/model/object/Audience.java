/*
 * Extends NewsBase with the list of channel shares for one evening. It parcels the base fields
 * through NewsBase and then appends the channels, so CREATOR rebuilds a full Audience rather than
 * a bare news item.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * TV audience article of one evening: a news item (id, title, date) with the channels' shares.
 * Equality is the news id's (NewsBase).
 */
public class Audience extends NewsBase implements Parcelable {

    @SerializedName("channels")
    private List<Channel> channels;

    public Audience() {
    }

    public List<Channel> getChannels() {
        return channels;
    }

    protected Audience(Parcel in) {
        // The base fields come first because writeToParcel also calls super before writing
        // channels; the reads must follow the writes exactly.
        super(in);
        // writeTypedList marks a null list specially, and createTypedArrayList turns that mark
        // back into null, so a missing channel list survives the round trip.
        channels = in.createTypedArrayList(Channel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(channels);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Audience> CREATOR = new Creator<Audience>() {
        @Override
        public Audience createFromParcel(Parcel in) {
            return new Audience(in);
        }

        @Override
        public Audience[] newArray(int size) {
            return new Audience[size];
        }
    };
}
