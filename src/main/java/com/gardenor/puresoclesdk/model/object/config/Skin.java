/*
 * Holds the three colour strings of an app skin and carries them through a Parcel. The strings
 * stay raw: nothing in this class parses or checks their format. The protected constructor reads
 * background, colorOn and colorOff in the order writeToParcel writes them.
 */
package com.gardenor.puresoclesdk.model.object.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * App skin sent by the config: hex colours ("#rrggbb") for the toolbar background and the
 * selected / unselected icons and texts.
 */
public class Skin implements Parcelable {

    @SerializedName("background")
    public String background;
    @SerializedName("colorOn")
    public String colorOn;
    @SerializedName("colorOff")
    public String colorOff;

    protected Skin(Parcel in) {
        background = in.readString();
        colorOn = in.readString();
        colorOff = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(background);
        dest.writeString(colorOn);
        dest.writeString(colorOff);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds a Skin from a parcel through this field; newArray only allocates the array.
     */
    public static final Creator<Skin> CREATOR = new Creator<Skin>() {
        @Override
        public Skin createFromParcel(Parcel in) {
            return new Skin(in);
        }

        @Override
        public Skin[] newArray(int size) {
            return new Skin[size];
        }
    };
}
