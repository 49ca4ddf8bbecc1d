/*
 * Answer of the unpaged Api.popularEntities. Gson maps the JSON array list onto entities, and
 * getEntities returns that same list.
 */
package com.gardenor.puresoclesdk.model.container;

import com.google.gson.annotations.SerializedName;
import com.gardenor.puresoclesdk.model.object.Entity;

import java.util.List;

/**
 * The most viewed entities.
 */
public class FeedPopularEntitiesList extends Feed {

    @SerializedName("list")
    private List<Entity> entities;

    public List<Entity> getEntities() {
        return entities;
    }
}
