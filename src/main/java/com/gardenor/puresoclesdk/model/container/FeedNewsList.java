package com.gardenor.puresoclesdk.model.container;

import com.google.gson.annotations.SerializedName;
import com.gardenor.puresoclesdk.model.object.NewsBase;

import java.util.List;

/**
 * One page of news. Listings send it as "list"; an entity's articles come as "articles".
 */
public class FeedNewsList extends Feed {

    @SerializedName("list")
    private List<NewsBase> news;

    @SerializedName("articles")
    private List<NewsBase> articles;

    public List<NewsBase> getNews() {
        return news;
    }

    public List<NewsBase> getArticles() {
        return articles;
    }
}
