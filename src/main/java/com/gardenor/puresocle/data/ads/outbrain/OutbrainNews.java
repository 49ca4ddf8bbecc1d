/*
 * Parcelable news item that adds a subtitle to the fields NewsBase carries, so it can be passed
 * between Android components in a Parcel.
 */
package com.gardenor.puresocle.data.ads.outbrain;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardenor.puresoclesdk.model.object.NewsBase;

public class OutbrainNews extends NewsBase {

    public String subtitle;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.subtitle);
    }

    public OutbrainNews() {
    }

    /**
     * Base fields are read first and the subtitle last, the same order writeToParcel writes them;
     * changing one side alone would misread the parcel.
     */
    protected OutbrainNews(Parcel in) {
        super(in);
        this.subtitle = in.readString();
    }

    public static final Parcelable.Creator<OutbrainNews> CREATOR = new Parcelable.Creator<OutbrainNews>() {
        @Override
        public OutbrainNews createFromParcel(Parcel source) {
            return new OutbrainNews(source);
        }

        @Override
        public OutbrainNews[] newArray(int size) {
            return new OutbrainNews[size];
        }
    };

}
