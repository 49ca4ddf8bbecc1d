package com.gardenor.puresoclesdk.model.container;

import com.google.gson.annotations.SerializedName;
import com.gardenor.puresoclesdk.model.object.Media;

import java.util.List;

/**
 * One page of the videos of an entity.
 */
public class FeedVideoList extends Feed {

    @SerializedName("list")
    private List<Media> medias;

    public List<Media> getMedias() {
        return medias;
    }
}
