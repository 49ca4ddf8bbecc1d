/*
 * Answer of Api.peopleMovies and Api.currentMovies. Gson maps the JSON array list onto movies,
 * which getMovies returns as is.
 */
package com.gardenor.puresoclesdk.model.container;

import com.google.gson.annotations.SerializedName;
import com.gardenor.puresoclesdk.model.object.Movie;

import java.util.List;

/**
 * One page of movies.
 */
public class FeedMovies extends Feed {

    @SerializedName("list")
    private List<Movie> movies;

    public List<Movie> getMovies() {
        return movies;
    }
}
