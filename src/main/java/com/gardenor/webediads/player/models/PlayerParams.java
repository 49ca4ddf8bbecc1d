/*
 * Holds the content media and two Chromecast image URLs (HD and LD) for the legacy player, and
 * carries them across Parcels. writeToParcel and the Parcel constructor handle the same three
 * values in the same order, content media first, so CREATOR can rebuild an equal object from what
 * was written.
 */
package com.gardenor.webediads.player.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * What the legacy player plays: the content media and the images shown while casting.
 */
public class PlayerParams implements Parcelable {
    private ContentMedia contentMedia;
    private String chromecastImageHdUrl;
    private String chromecastImageLdUrl;

    public PlayerParams() {
    }

    /**
     * Reads in the order writeToParcel wrote: the media, then the HD url, then the LD url.
     * Reordering either side would put each string into the other field.
     */
    protected PlayerParams(Parcel in) {
        contentMedia = in.readParcelable(ContentMedia.class.getClassLoader());
        chromecastImageHdUrl = in.readString();
        chromecastImageLdUrl = in.readString();
    }

    public ContentMedia getContentMedia() { return contentMedia; }

    public void setContentMedia(ContentMedia contentMedia) { this.contentMedia = contentMedia; }

    public String getChromecastImageHdUrl() { return chromecastImageHdUrl; }

    public void setChromecastImageHdUrl(String url) { this.chromecastImageHdUrl = url; }

    /**
     * False for both null and an empty string, so callers treat an unset url and a blank one
     * alike.
     */
    public boolean hasChromecastImageHdUrl() { return !TextUtils.isEmpty(chromecastImageHdUrl); }

    public String getChromecastImageLdUrl() { return chromecastImageLdUrl; }

    public void setChromecastImageLdUrl(String url) { this.chromecastImageLdUrl = url; }

    public boolean hasChromecastImageLdUrl() { return !TextUtils.isEmpty(chromecastImageLdUrl); }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(contentMedia, flags);
        dest.writeString(chromecastImageHdUrl);
        dest.writeString(chromecastImageLdUrl);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<PlayerParams> CREATOR = new Creator<PlayerParams>() {
        @Override
        public PlayerParams createFromParcel(Parcel in) { return new PlayerParams(in); }

        @Override
        public PlayerParams[] newArray(int size) { return new PlayerParams[size]; }
    };
}
