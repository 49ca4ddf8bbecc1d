/*
 * Extends NewsBase with a story's text, thumbnail, linked Entity, social account details and
 * related article data. Its Parcel form is the NewsBase data followed by these five fields.
 * getStoryType labels the story from its first media item.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Story extends NewsBase implements Parcelable {

    @SerializedName("text")
    public String text;

    @SerializedName("thumbnail")
    public String thumbnail;

    @SerializedName("entity")
    public Entity entity;

    @SerializedName("social")
    public StorySocial social;

    @SerializedName("article")
    public ArticleStories articleStories;

    @Override
    public String toString() {
        return text;
    }

    protected Story(Parcel in) {
        super(in);
        text = in.readString();
        thumbnail = in.readString();
        entity = in.readParcelable(Entity.class.getClassLoader());
        social = in.readParcelable(StorySocial.class.getClassLoader());
        articleStories = in.readParcelable(ArticleStories.class.getClassLoader());
    }

    public static final Creator<Story> CREATOR = new Creator<Story>() {
        @Override
        public Story createFromParcel(Parcel in) {
            return new Story(in);
        }

        @Override
        public Story[] newArray(int size) {
            return new Story[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(text);
        dest.writeString(thumbnail);
        dest.writeParcelable(entity, flags);
        dest.writeParcelable(social, flags);
        dest.writeParcelable(articleStories, flags);
    }

    /**
     * Only the first media counts: it returns "Video" if that item is a video, else "Gif" if it is
     * a GIF, else "Photo". medias must be non-null and non-empty for the get(0) call to succeed.
     */
    public String getStoryType() {
        if (medias.get(0).isVideo())
            return "Video";
        else if (medias.get(0).isGif())
            return "Gif";
        else
            return "Photo";
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
