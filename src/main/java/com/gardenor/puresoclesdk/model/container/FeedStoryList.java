/*
 * Answer of Api.stories. Gson maps the JSON array list onto stories, which getStories returns by
 * reference.
 */
package com.gardenor.puresoclesdk.model.container;

import com.google.gson.annotations.SerializedName;
import com.gardenor.puresoclesdk.model.object.Story;

import java.util.List;

/**
 * The current stories.
 */
public class FeedStoryList extends Feed {

    @SerializedName("list")
    private List<Story> stories;

    public List<Story> getStories() {
        return stories;
    }
}
