/*
 * Keeps one embedded social-network post as Gson reads it: the network name, its link and
 * ready-made HTML. It is parcelled as three strings in a fixed order, which the protected
 * constructor reads back.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Social network post embedded in an article body.
 */
public class Social implements Parcelable {

    /**
     * The Java name network differs from the JSON key socialnetwork. Changing the annotation, not
     * the field name, changes what Gson reads.
     */
    @SerializedName("socialnetwork")
    private String network;

    @SerializedName("url")
    private String url;

    @SerializedName("html")
    private String html;

    public Social() {
    }

    public String getNetwork() {
        return network;
    }

    public String getUrl() {
        return url;
    }

    public String getHtml() {
        return html;
    }

    /**
     * The read order must match writeToParcel: network, url, html.
     */
    protected Social(Parcel in) {
        network = in.readString();
        url = in.readString();
        html = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(network);
        dest.writeString(url);
        dest.writeString(html);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Social> CREATOR = new Creator<Social>() {
        @Override
        public Social createFromParcel(Parcel in) {
            return new Social(in);
        }

        @Override
        public Social[] newArray(int size) {
            return new Social[size];
        }
    };
}
