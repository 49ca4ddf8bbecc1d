/*
 * Gson and Parcelable model of one media item with its caption data, type codes, URL, tags and
 * linked entities. The type helpers compare type_id with the integer constants and test the image
 * name. writeToParcel and the parcel constructor must keep the same field order, and CREATOR
 * rebuilds instances from that constructor.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class Media implements Parcelable {

    /**
     * Values of type_id from the feed; isVideo and isVideoEmbed test against VIDEO and
     * VIDEO_EMBED.
     */
    public static final int NONE = 0;
    public static final int IMAGE = 1;
    public static final int VIDEO = 2;
    public static final int DAILYMOTION = 3;
    public static final int YOUTUBE = 4;
    public static final int ALLOCINE = 9;
    public static final int M6 = 16;
    public static final int VIDEO_EMBED = 18;
    public static final int INSTAGRAM = 23;
    public static final int MP4 = 10;
    public static final int VIMEO = 14;

    /**
     * Source-only marker applied to getMediaType's return value. It lists no allowed values and is
     * dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MEDIA_TYPE {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MEDIA_SUB_TYPE {
    }

    @SerializedName("id")
    private long id;

    @SerializedName("image")
    private String image;

    @SerializedName("copyright")
    private String copyright;

    @SerializedName("legend")
    private String legend;

    @SerializedName("date_published")
    private long datePublished;

    @SerializedName("type_id")
    private int mediaType;

    @SerializedName("sub_type_id")
    private int mediaSubType;

    @SerializedName("url")
    private String url;

    @SerializedName("dailymotion_id")
    private String dailyMotionId;

    @SerializedName("tags")
    private List<Tag> tags;

    @SerializedName("entity_linked")
    private List<Entity> entities;

    /**
     * Without SerializedName, Gson's default naming reads the JSON key "duration".
     */
    private String duration;

    public List<Entity> getEntities() {
        return entities;
    }

    public boolean isVideoEmbed() {
        return getMediaType() == Media.VIDEO_EMBED;
    }

    public boolean isVideo() {
        return getMediaType() == Media.VIDEO;
    }

    /**
     * Case-sensitive suffix test on the image URL, so ".GIF" does not count. A null image, as left
     * by new Media(), throws NullPointerException.
     */
    public boolean isGif() {
        return getImage().endsWith(".gif");
    }

    /**
     * Anything that is neither of type VIDEO nor a gif counts, so a VIDEO_EMBED or YOUTUBE item
     * with a jpg image returns true.
     */
    public boolean isSimpleImage() {
        return !isVideo() && !isGif();
    }

    public long getId() {
        return id;
    }

    public String getDailyMotionId() {
        // Never returns null: a missing ID becomes an empty string.
        return dailyMotionId == null ? "" : dailyMotionId;
    }

    public void setDailyMotionId(String dailyMotionId) {
        this.dailyMotionId = dailyMotionId;
    }

    public String getImage() {
        return image;
    }

    public long getDatePublished() {
        return datePublished;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getLegend() {
        return legend;
    }

    public
    @MEDIA_TYPE
    int getMediaType() {
        return mediaType;
    }

    public
    @MEDIA_SUB_TYPE
    int getMediaSubType() {
        return mediaSubType;
    }

    public String getUrl() {
        return url;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public String getDuration() {
        return duration;
    }

    public Media() {
    }

    public Media(String image) {
        if (image != null) {
            this.image = image;
        }
    }

    /**
     * Builds a video entry from an id and a URL, marking it VIDEO so isVideo is true.
     */
    public Media(long id, String url) {
        this.id = id;
        this.url = url;
        mediaType = VIDEO;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor below reads these twelve values back in this exact order. Reordering
        // only one side shifts every later field.
        dest.writeLong(id);
        dest.writeString(image);
        dest.writeString(copyright);
        dest.writeString(legend);
        dest.writeInt(mediaType);
        dest.writeInt(mediaSubType);
        dest.writeString(url);
        dest.writeLong(datePublished);
        dest.writeList(tags);
        dest.writeList(entities);
        dest.writeString(duration);
        dest.writeString(dailyMotionId);
    }

    protected Media(Parcel in) {
        id = in.readLong();
        image = in.readString();
        copyright = in.readString();
        legend = in.readString();
        mediaType = in.readInt();
        mediaSubType = in.readInt();
        url = in.readString();
        datePublished = in.readLong();
        // readList appends to an existing list, so each list is created first. A list written as
        // null comes back empty rather than null.
        tags = new ArrayList<>();
        in.readList(tags, Tag.class.getClassLoader());
        entities = new ArrayList<>();
        in.readList(entities, getClass().getClassLoader());
        duration = in.readString();
        dailyMotionId = in.readString();
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
}
