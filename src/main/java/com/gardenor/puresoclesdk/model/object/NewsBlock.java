/*
 * Models one block of a news article's body, tagged with a Type that says which fields carry its
 * data. Gson fills the fields from JSON keys such as "text", "medias" or "news_author". The
 * convenience constructors set one payload together with its matching type. Blocks move between
 * Android components as Parcelables: writeToParcel and the Parcel constructor must handle the nine
 * fields in exactly the same order, and CREATOR is what Android calls to rebuild a block.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.gardenor.puresoclesdk.model.object.author.Author;

import java.util.ArrayList;

public class NewsBlock implements Parcelable {
    public enum Type {
        @SerializedName("text")
        TEXT,
        @SerializedName("medias")
        MEDIAS,
        @SerializedName("social")
        SOCIAL,
        @SerializedName("intro")
        INTRO,
        @SerializedName("header_image")
        HEADER_IMAGE,
        @SerializedName("date")
        DATE,
        @SerializedName("inread")
        INREAD,
        @SerializedName("news_author")
        AUTHOR,
        @SerializedName("folder")
        FOLDER
    }

    @SerializedName("type")
    private Type type;
    @SerializedName("text")
    private String text;
    @SerializedName("social")
    private Social social;
    @SerializedName("image")
    private String image;
    @SerializedName("brand")
    private String brand;
    @SerializedName("inreadId")
    private String inreadId;
    @SerializedName("news_author")
    private Author author;
    @SerializedName("folder")
    private ArrayList<NewsBase> folder;
    @SerializedName("medias")
    private ArrayList<Media> medias;

    public ArrayList<NewsBase> getFolder() {
        return folder;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public String getBrand() {
        return brand;
    }

    public Author getAuthor() {
        return author;
    }

    public Type getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getInReadId() {
        return inreadId;
    }

    public Social getSocial() {
        return social;
    }

    public ArrayList<Media> getMedias() {
        return medias;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type is encoded as -1 and any other type as its ordinal, so FOLDER is 8.
        // Reordering or inserting constants changes which type existing parcel data decodes to.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.text);
        dest.writeParcelable(this.social, 0);
        dest.writeString(this.image);
        dest.writeString(this.brand);
        dest.writeString(this.inreadId);
        dest.writeParcelable(this.author, 0);
        // writeTypedList records a null list, and createTypedArrayList in the reading constructor
        // returns null for it.
        dest.writeTypedList(this.folder);
        dest.writeTypedList(this.medias);
    }

    public NewsBlock() {
    }

    /**
     * Builds a block that carries only its kind, with every payload field left null.
     */
    public NewsBlock(Type type) {
        this.type = type;
    }

    /**
     * Text block: the type is fixed to TEXT so code switching on getType knows to read getText.
     */
    public NewsBlock(String text) {
        this.text = text;
        this.type = Type.TEXT;
    }

    public NewsBlock(ArrayList<NewsBase> folder) {
        this.folder = folder;
        this.type = Type.FOLDER;
    }

    public NewsBlock(Author author) {
        this.author = author;
        this.type = Type.AUTHOR;
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them; any mismatch shifts every later
     * read.
     */
    protected NewsBlock(Parcel in) {
        int tmpType = in.readInt();
        // Reverses the encoding: -1 restores null, and any other value indexes Type.values().
        this.type = tmpType == -1 ? null : Type.values()[tmpType];
        this.text = in.readString();
        this.social = in.readParcelable(Social.class.getClassLoader());
        this.image = in.readString();
        this.brand = in.readString();
        this.inreadId = in.readString();
        this.author = in.readParcelable(Author.class.getClassLoader());
        this.folder = in.createTypedArrayList(NewsBase.CREATOR);
        this.medias = in.createTypedArrayList(Media.CREATOR);
    }

    public static final Parcelable.Creator<NewsBlock> CREATOR = new Parcelable.Creator<NewsBlock>() {
        @Override
        public NewsBlock createFromParcel(Parcel source) {
            return new NewsBlock(source);
        }

        @Override
        public NewsBlock[] newArray(int size) {
            return new NewsBlock[size];
        }
    };
}
