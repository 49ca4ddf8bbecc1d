/*
 * Models a rubric tag that Gson fills and that can be parcelled or Java-serialized. Identity rests
 * on id alone: equals and hashCode both use it, so tags with the same id but different names or
 * counters collapse into one entry in a set. Ordering uses counter instead, which incrementCounter
 * raises by one per call. As a result compareTo and equals disagree: two different tags with equal
 * counts compare as 0.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.gardenor.puresoclesdk.model.object.config.TagTheme;

import java.io.Serializable;

/**
 * A news tag (rubric). Two tags are equal when their ids are. The counter counts how often the
 * user opened the tag; tags order by it (see Edito's top tags).
 */
public class Tag implements Parcelable, Serializable, Comparable<Tag> {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    /**
     * True for the tag that names the rubric of an article.
     */
    @SerializedName("toIndex")
    public boolean toIndex;

    @SerializedName("theme")
    public TagTheme theme;

    @SerializedName("counter")
    public int counter;

    public Tag() {
    }

    public Tag(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isToIndex() {
        return toIndex;
    }

    public TagTheme getTheme() {
        return theme;
    }

    public int getCounter() {
        return counter;
    }

    public void incrementCounter() {
        counter++;
    }

    @Override
    public int compareTo(Tag other) {
        // Sorts ascending by counter. With counters 2 and 5, the tag at 2 comes first, so a
        // most-opened-first list needs a reversed order.
        return Integer.compare(counter, other.counter);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof Tag && ((Tag) o).id == id;
    }

    @Override
    public int hashCode() {
        // Returning the id keeps hashCode consistent with equals, which compares only ids.
        return id;
    }

    @Override
    public String toString() {
        // Gives the name, which is null for a tag made with the no-argument constructor and never
        // named.
        return name;
    }

    protected Tag(Parcel in) {
        id = in.readInt();
        name = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, as writeToParcel writes it.
        toIndex = in.readByte() != 0;
        theme = in.readParcelable(TagTheme.class.getClassLoader());
        counter = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeByte(toIndex ? (byte) 1 : (byte) 0);
        dest.writeParcelable(theme, flags);
        dest.writeInt(counter);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            return new Tag(in);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };
}
