/*
 * Extends Entity with a person's stats, linked entities, media, articles and one more nested
 * record, all filled by Gson from JSON. The object is carried across Android components as a
 * Parcelable, with these fields written after the Entity part that the superclass handles.
 * writeObject and readObject make Java serialization store only the inherited id, name, type,
 * image, biography, birthday and url, not the fields declared here.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class People extends Entity {

    @SerializedName("stats")
    private Stats stats;

    /**
     * Starts as an empty list so the Parcel constructor can readList straight into it; the
     * initializer runs right after super(parcel) returns.
     */
    @SerializedName("entity_linked")
    private List<Entity> linkedEntities = new ArrayList<>();

    @SerializedName("medias")
    private Medias medias;

    @SerializedName("allocine")
    private Allocine allocine;

    @SerializedName("articles")
    private List<NewsBase> news;

    public Allocine getAllocine() {
        return allocine;
    }

    public Stats getStats() {
        return stats;
    }

    public List<Entity> getLinkedEntities() {
        return linkedEntities;
    }

    public Medias getMedias() {
        return medias;
    }

    public List<NewsBase> getNews() {
        return news;
    }

    /**
     * True only when medias exists, has a video list, and that list holds at least one element.
     */
    public boolean hasVideo() {
        return medias != null && medias.getVideos() != null && medias.getVideos().size() > 0;
    }

    /**
     * super(parcel) must read the Entity fields first, matching super.writeToParcel, before this
     * class reads its own five fields in write order.
     */
    public People(Parcel parcel) {
        super(parcel);

        parcel.readList(linkedEntities, Entity.class.getClassLoader());
        medias = parcel.readParcelable(Media.class.getClassLoader());
        // news has no initializer, so it needs a fresh list before readList can append into it.
        news = new ArrayList<>();
        parcel.readList(news, NewsBase.class.getClassLoader());
        stats = parcel.readParcelable(Stats.class.getClassLoader());
        // readValue pairs with writeValue, which tags the value's kind, so a null record comes
        // back as null.
        allocine = (Allocine) parcel.readValue(Allocine.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(linkedEntities);
        dest.writeParcelable(medias, flags);
        dest.writeList(news);
        dest.writeParcelable(stats, flags);
        dest.writeValue(allocine);
    }

    /**
     * Writes only inherited fields, in the exact order readObject reads them back.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeLong(id);
        out.writeObject(name);
        out.writeObject(type);
        out.writeObject(image);
        out.writeObject(biography);
        out.writeObject(birthday);
        out.writeObject(url);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        id = in.readLong();
        name = (String) in.readObject();
        type = (String) in.readObject();
        image = (String) in.readObject();
        biography = (Bio) in.readObject();
        birthday = (String) in.readObject();
        url = (String) in.readObject();
    }

    public static final Parcelable.Creator<People> CREATOR = new Parcelable.Creator<People>() {
        @Override
        public People createFromParcel(Parcel in) {
            return new People(in);
        }

        @Override
        public People[] newArray(int size) {
            return new People[size];
        }
    };
}
