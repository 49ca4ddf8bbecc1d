/*
 * Gson model of the home feed. It adds to Feed the birthdays, header, news list, teasers,
 * sponsored item, top social news, news toaster and audience, each read from its matching JSON
 * key. All are read through getters; only the sponsored item and the contents of the news list can
 * be changed afterward.
 */
package com.gardenor.puresoclesdk.model.container;

import com.google.gson.annotations.SerializedName;
import com.gardenor.puresoclesdk.model.object.Audience;
import com.gardenor.puresoclesdk.model.object.Entity;
import com.gardenor.puresoclesdk.model.object.Header;
import com.gardenor.puresoclesdk.model.object.HomeNewsToaster;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.SocialNews;
import com.gardenor.puresoclesdk.model.object.Sponso;
import com.gardenor.puresoclesdk.model.object.Teaser;

import java.util.ArrayList;
import java.util.List;

public class FeedHome<T> extends Feed {

    /**
     * Exposed through getEntities, not under its own name.
     */
    @SerializedName("birthdays")
    private List<Entity> birthdays;

    /**
     * The header's content type is left to the caller through the type parameter T.
     */
    @SerializedName("header")
    private Header<T> header;

    @SerializedName("list")
    private List<NewsBase> news;

    @SerializedName("teasers")
    private List<Teaser> teasers;

    @SerializedName("sponso")
    private Sponso sponso;

    @SerializedName("topsocialnews")
    private List<SocialNews> socialnews;

    @SerializedName("newstoaster")
    private HomeNewsToaster homenewstoaster;

    @SerializedName("audience")
    private Audience audience;

    public FeedHome() {
        super();
    }

    public List<Entity> getEntities() {
        return birthdays;
    }

    public List<NewsBase> getNews() {
        return news;
    }

    public List<Teaser> getTeasers() {
        return teasers;
    }

    public Header<T> getHeader() {
        return header;
    }


    public Sponso getSponso() {
        return sponso;
    }

    public HomeNewsToaster getHomeNewsToaster() {
        return homenewstoaster;
    }

    public List<SocialNews> getSocialNews() {
        return socialnews;
    }

    public void setSponso(Sponso sponso) {
        this.sponso = sponso;
    }

    public Audience getAudience() {
        return audience;
    }

    /**
     * Replaces the contents of the existing list in place. The input is copied first so that
     * passing getNews() itself does not lose its items when clear runs. If the JSON had no list
     * key, news is null and clear throws NullPointerException.
     */
    public void setNews(List<NewsBase> newsList){
        List<NewsBase> items = new ArrayList<NewsBase>(newsList);
        this.news.clear();
        this.news.addAll(items);
        return;
    }
}
