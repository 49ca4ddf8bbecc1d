package com.gardenor.puresoclesdk.model.object;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Head block of the home feed: the items shown in the header carousel.
 */
public class Header<T> {

    @SerializedName("title")
    private String title;

    @SerializedName("data")
    private List<T> data;

    public String getTitle() {
        return title;
    }

    public List<T> getData() {
        return data;
    }
}
