/*
 * Base article model built on UpdatableMediasEntity, which holds the id and medias set here,
 * adding a title, surtitle, linked entity IDs, tags, URL and sponsor flag. It is parcelled by
 * appending these fields after the parent's and reading them back in the same order. Equality is
 * decided by id alone.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.gardenor.puresoclesdk.model.object.shared.UpdatableMediasEntity;

import java.util.ArrayList;
import java.util.List;

public class NewsBase extends UpdatableMediasEntity {

    @SerializedName("title")
    public String title;

    @SerializedName("surtitle")
    public String surTitle;

    @SerializedName("entity_linked")
    public List<Long> linkedEntities;

    @SerializedName("tags")
    public List<Tag> tags;

    /**
     * With no SerializedName, Gson's default naming reads the key "url".
     */
    public String url;

    @SerializedName("isSponsor")
    public boolean isSponsor;

    public NewsBase() {
    }

    public NewsBase(long id, String title) {
        super();
        this.id = id;
        this.title = title;
    }

    /**
     * Wraps the single media in a new one-item list; a null media still gives a list of size one.
     */
    public NewsBase(long id, String title, Media media) {
        super();
        this.id = id;
        this.title = title;
        ArrayList<Media> medias = new ArrayList<>();
        medias.add(media);
        this.medias = medias;
    }

    public String getTitle() {
        return title;
    }

    public String getSurTitle() {
        return surTitle;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public List<Long> getLinkedEntities() {
        return linkedEntities;
    }

    public boolean getSponsor() {
        return isSponsor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.surTitle);
        dest.writeString(this.url);
        dest.writeList(this.linkedEntities);
        dest.writeTypedList(this.tags);
        // The boolean is stored as byte 1 or 0 and read back as true for any non-zero byte.
        dest.writeByte(this.isSponsor ? (byte) 1 : (byte) 0);
    }

    protected NewsBase(Parcel in) {
        super(in);
        this.title = in.readString();
        this.surTitle = in.readString();
        this.url = in.readString();
        linkedEntities = new ArrayList<>();
        // The IDs are boxed Longs, which Parcel stores by value type, so the class loader passed
        // here is not needed to rebuild them.
        in.readList(linkedEntities, List.class.getClassLoader());
        this.tags = in.createTypedArrayList(Tag.CREATOR);
        this.isSponsor = in.readByte() != 0;
    }


    public static final Creator<NewsBase> CREATOR = new Creator<NewsBase>() {
        @Override
        public NewsBase createFromParcel(Parcel source) {
            return new NewsBase(source);
        }

        @Override
        public NewsBase[] newArray(int size) {
            return new NewsBase[size];
        }
    };

    /**
     * Two items with the same id are equal whatever their titles or subclass, so a News equals a
     * NewsBase with its id. List lookups such as contains and indexOf rely on this.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof NewsBase && ((NewsBase) obj).getId() == this.getId();
    }

    public NewsBase(long id) {
        super(id);
    }
}
