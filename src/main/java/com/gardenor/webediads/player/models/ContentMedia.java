/*
 * Holds the values PlayerFragment reads to play one video, and it can be written to a Parcel. The
 * id, URL and title are fixed at construction, while the poster and VAST URL are optional and set
 * afterwards. The Parcel constructor reads the five strings in the order writeToParcel writes
 * them.
 */
package com.gardenor.webediads.player.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The video played by the legacy player: its id, stream URL and title, with an optional poster and
 * VAST pre-roll URL.
 */
public class ContentMedia implements Parcelable {
    private final String contentId;
    private final String contentUrl;
    private final String contentTitle;
    /**
     * Null unless set; a null is written to the Parcel and read back as null.
     */
    private String contentPoster;
    /**
     * When this is null or empty, PlayerFragment plays the content with no pre-roll.
     */
    private String prerollVastUrl;

    public ContentMedia(String contentId, String contentUrl, String contentTitle) {
        this.contentId = contentId;
        this.contentUrl = contentUrl;
        this.contentTitle = contentTitle;
    }

    /**
     * The read order must match writeToParcel exactly; otherwise values would be swapped, for
     * example the URL would come back as the id.
     */
    protected ContentMedia(Parcel in) {
        contentId = in.readString();
        contentUrl = in.readString();
        contentTitle = in.readString();
        contentPoster = in.readString();
        prerollVastUrl = in.readString();
    }

    public String getContentId() { return contentId; }

    public String getContentUrl() { return contentUrl; }

    public String getContentTitle() { return contentTitle; }

    public String getContentPoster() { return contentPoster; }

    public void setContentPoster(String contentPoster) { this.contentPoster = contentPoster; }

    public String getPrerollVastUrl() { return prerollVastUrl; }

    public void setPrerollVastUrl(String prerollVastUrl) { this.prerollVastUrl = prerollVastUrl; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contentId);
        dest.writeString(contentUrl);
        dest.writeString(contentTitle);
        dest.writeString(contentPoster);
        dest.writeString(prerollVastUrl);
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * Parcel and Bundle rebuild the object through this field, which must be public, static and
     * named CREATOR.
     */
    public static final Creator<ContentMedia> CREATOR = new Creator<ContentMedia>() {
        @Override
        public ContentMedia createFromParcel(Parcel in) { return new ContentMedia(in); }

        @Override
        public ContentMedia[] newArray(int size) { return new ContentMedia[size]; }
    };
}
