/*
 * Adds a label to the NewsBase news fields and parcels it after them. writeToParcel lets NewsBase
 * write first and then appends the label. The Parcel constructor reads in the same order through
 * super(in).
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A news item the home page teases in its own row, with an optional label ("Exclu", "Vidéo"...).
 */
public class Teaser extends NewsBase implements Parcelable {

    @SerializedName("label")
    private String label;

    public Teaser() {
    }

    public String getLabel() {
        return label;
    }

    /**
     * super(in) must consume the parent's fields before the label string is read, or the label
     * would take a parent value.
     */
    protected Teaser(Parcel in) {
        super(in);
        label = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(label);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Teaser> CREATOR = new Creator<Teaser>() {
        @Override
        public Teaser createFromParcel(Parcel in) {
            return new Teaser(in);
        }

        @Override
        public Teaser[] newArray(int size) {
            return new Teaser[size];
        }
    };
}
