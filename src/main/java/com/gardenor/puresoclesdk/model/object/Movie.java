/*
 * Carries one film from the listings JSON into the app and between Android components. Gson fills
 * the private fields by their JSON keys, and read-only getters expose them. The Parcel constructor
 * reads the five fields back in the exact order writeToParcel writes them: id, title, director,
 * image, release date.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A film of the cinema listings. image holds the [WBFORMAT] size placeholder the cells replace.
 */
public class Movie implements Parcelable {

    @SerializedName("id")
    private long id;

    @SerializedName("title")
    private String title;

    @SerializedName("director")
    private String director;

    @SerializedName("image")
    private String image;

    /**
     * The JSON key is the snake_case release_date. The date is kept as the raw string the server
     * sends and is not parsed here.
     */
    @SerializedName("release_date")
    private String releaseDate;

    public Movie() {
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDirector() {
        return director;
    }

    public String getImage() {
        return image;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    /**
     * Any field added to writeToParcel must be read here at the same position, or every later
     * field shifts.
     */
    protected Movie(Parcel in) {
        id = in.readLong();
        title = in.readString();
        director = in.readString();
        image = in.readString();
        releaseDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(director);
        dest.writeString(image);
        dest.writeString(releaseDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Movie> CREATOR = new Creator<Movie>() {
        @Override
        public Movie createFromParcel(Parcel in) {
            return new Movie(in);
        }

        @Override
        public Movie[] newArray(int size) {
            return new Movie[size];
        }
    };
}
