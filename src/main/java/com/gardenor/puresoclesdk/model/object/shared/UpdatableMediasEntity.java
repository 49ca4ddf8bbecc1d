/*
 * Extends UpdatableEntity with an id, a list of Media, and image and video counts, all filled by
 * Gson from their JSON keys. The parcel holds the parent's two timestamps first, then id, medias,
 * nbImages and nbVideos. Both the parcel constructor and writeToParcel call the parent first,
 * which keeps the reading and writing sides aligned. CREATOR rebuilds instances from that layout.
 */
package com.gardenor.puresoclesdk.model.object.shared;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.gardenor.puresoclesdk.model.object.Media;

import java.util.List;

public class UpdatableMediasEntity extends UpdatableEntity implements Parcelable
{
    //region Fields
    @SerializedName("id")
    public long id;
    @SerializedName("medias")
    public List<Media> medias;
    /**
     * The counts are stored as received under nb_images and nb_videos and are never computed from
     * medias.
     */
    @SerializedName("nb_images")
    public int nbImages;
    @SerializedName("nb_videos")
    public int nbVideos;
    //endregion

    public UpdatableMediasEntity(long id)
    {
        this.id = id;
    }

    public UpdatableMediasEntity() { }


    protected UpdatableMediasEntity(Parcel in) {
        // Calling super first consumes the two timestamp longs; reading id before them would shift
        // every later field.
        super(in);
        id = in.readLong();
        // createTypedArrayList pairs with writeTypedList and builds each element with
        // Media.CREATOR; a null list is written as length -1 and reads back as null.
        medias = in.createTypedArrayList(Media.CREATOR);
        nbImages = in.readInt();
        nbVideos = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(id);
        dest.writeTypedList(medias);
        dest.writeInt(nbImages);
        dest.writeInt(nbVideos);
    }

    public static final Creator<UpdatableMediasEntity> CREATOR = new Creator<UpdatableMediasEntity>() {
        @Override
        public UpdatableMediasEntity createFromParcel(Parcel in) {
            return new UpdatableMediasEntity(in);
        }

        @Override
        public UpdatableMediasEntity[] newArray(int size) {
            return new UpdatableMediasEntity[size];
        }
    };

    //region Getters
    /**
     * @return The entity's unique id.
     */
    public long getId() {
        return id;
    }

    public int getNbVideos() {
        return nbVideos;
    }

    public List<Media> getMedias() {
        return medias;
    }

    public int getNbImages() {
        return nbImages;
    }
//endregion

    @Override
    public int describeContents() {
        return 0;
    }
}
