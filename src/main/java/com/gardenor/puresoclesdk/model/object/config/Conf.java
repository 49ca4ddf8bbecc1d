package com.gardenor.puresoclesdk.model.object.config;

import com.google.gson.annotations.SerializedName;
import com.gardenor.puresoclesdk.model.object.Tag;

import java.util.List;

/**
 * The "conf" part of the config: the tags with their themes.
 */
public class Conf {

    @SerializedName("tags")
    public List<Tag> tags;
}
