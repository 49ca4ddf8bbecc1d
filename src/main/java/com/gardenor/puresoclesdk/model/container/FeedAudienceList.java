/*
 * Api.audiences answers with this type. Gson reads the JSON array named list into audiences, which
 * getAudiences hands back unchanged.
 */
package com.gardenor.puresoclesdk.model.container;

import com.google.gson.annotations.SerializedName;
import com.gardenor.puresoclesdk.model.object.Audience;

import java.util.List;

/**
 * One page of TV audience articles.
 */
public class FeedAudienceList extends Feed {

    @SerializedName("list")
    private List<Audience> audiences;

    public List<Audience> getAudiences() {
        return audiences;
    }
}
