/*
 * Answer of every social request in Api, filtered or not. Gson maps the JSON array list onto
 * socialNews, which getSocialNews returns.
 */
package com.gardenor.puresoclesdk.model.container;

import com.google.gson.annotations.SerializedName;
import com.gardenor.puresoclesdk.model.object.SocialNews;

import java.util.List;

/**
 * One page of social network posts.
 */
public class FeedSocialNewsList extends Feed {

    @SerializedName("list")
    private List<SocialNews> socialNews;

    public List<SocialNews> getSocialNews() {
        return socialNews;
    }
}
