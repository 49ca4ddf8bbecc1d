/*
 * Declares the backend's GET requests for Retrofit. Each method returns an RxJava Observable that
 * makes the HTTP call when subscribed and emits the body parsed into the declared model. @Path
 * values fill the braced segments of the relative path, and @Query values are appended under their
 * names, so the Java parameter order matters only to callers. Several methods share a path and
 * differ only by extra query parameters, such as the filter variants that add network.
 */
package com.gardenor.puresoclesdk.api.classic;

import com.gardenor.puresoclesdk.model.container.FeedAudienceList;
import com.gardenor.puresoclesdk.model.container.FeedBirthday;
import com.gardenor.puresoclesdk.model.container.FeedHome;
import com.gardenor.puresoclesdk.model.container.FeedMediaList;
import com.gardenor.puresoclesdk.model.container.FeedMovies;
import com.gardenor.puresoclesdk.model.container.FeedNewsList;
import com.gardenor.puresoclesdk.model.container.FeedPictureList;
import com.gardenor.puresoclesdk.model.container.FeedPopularEntitiesList;
import com.gardenor.puresoclesdk.model.container.FeedSocialNewsList;
import com.gardenor.puresoclesdk.model.container.FeedStoryList;
import com.gardenor.puresoclesdk.model.container.FeedToaster;
import com.gardenor.puresoclesdk.model.container.FeedVideoList;
import com.gardenor.puresoclesdk.model.object.News;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.People;
import com.gardenor.puresoclesdk.model.object.config.Config;
import com.gardenor.puresoclesdk.model.object.search.Search;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The news API, one method per request ObservableCache makes. Paths are relative to the base URL
 * (string resource puresocle_api_base_url, see ApiClient). Lists are paged by page (from 1) and
 * nbMax (items per page).
 */
public interface Api {

    /**
     * Returns the single instance ApiClient builds on first use; that first call throws
     * IllegalStateException when no base URL can be found.
     */
    static Api get() {
        return ApiClient.get();
    }

    // Region : News -----------------------------------------------------------------------------------

    @GET("home")
    Observable<FeedHome<NewsBase>> homeHeaderNewsList(@Query("platform") String platform, @Query("nbMax") int nbMax, @Query("page") int page);

    /**
     * lastSeen is the id of the newest news the user has already seen in the header; the header
     * then starts with the news published after it.
     */
    @GET("home")
    Observable<FeedHome<NewsBase>> homeHeaderNewsListWithLastSeen(@Query("platform") String platform, @Query("lastSeen") String lastSeen, @Query("nbMax") int nbMax, @Query("page") int page);

    /**
     * The full article for a numeric id; unlike the listings, it takes no paging parameters.
     */
    @GET("article/{id}")
    Observable<News> article(@Path("id") long id);

    /**
     * The article with one page of its people's other articles in people_related_articles.
     */
    @GET("article/{id}/related")
    Observable<News> relatedArticle(@Path("id") long id, @Query("nbMax") int nbMax, @Query("page") int page);

    /**
     * Articles of one tag.
     */
    @GET("edito/{id}")
    Observable<FeedNewsList> edito(@Path("id") long tagId, @Query("nbMax") int nbMax, @Query("page") int page);

    /**
     * A page of the flash info listing, answered as FeedNewsList.
     */
    @GET("flashinfo")
    Observable<FeedNewsList> flashInfo(@Query("nbMax") int nbMax, @Query("page") int page);

    /**
     * A page of the lastyear listing, in the same container as flashInfo.
     */
    @GET("lastyear")
    Observable<FeedNewsList> lastyear(@Query("nbMax") int nbMax, @Query("page") int page);

    /**
     * General notifications only; this overload sends no personal parameter.
     */
    @GET("notifications")
    Observable<FeedNewsList> notifications(@Query("general") String general, @Query("nbMax") int nbMax, @Query("page") int page);

    /**
     * personal is a comma separated list of entity ids the user follows.
     */
    @GET("notifications")
    Observable<FeedNewsList> notifications(@Query("personal") String personal, @Query("general") String general, @Query("nbMax") int nbMax, @Query("page") int page);

    /**
     * Its list parses into Audience items, each carrying the channels' shares.
     */
    @GET("audiences")
    Observable<FeedAudienceList> audiences(@Query("nbMax") int nbMax, @Query("page") int page);

    // Region : Medias ---------------------------------------------------------------------------------

    @GET("photos")
    Observable<FeedMediaList> photos(@Query("nbMax") int nbMax, @Query("page") int page);

    /**
     * Same container as photos; only the path differs.
     */
    @GET("videos")
    Observable<FeedMediaList> videos(@Query("nbMax") int nbMax, @Query("page") int page);

    // Region : Entities -------------------------------------------------------------------------------

    @GET("entity/{type}/{id}")
    Observable<People> people(@Path("type") String entityType, @Path("id") long id);

    /**
     * Entity articles share FeedNewsList with the listings; which of its two lists gets filled
     * depends on the key the answer uses.
     */
    @GET("entity/{type}/{id}/articles")
    Observable<FeedNewsList> peopleArticles(@Path("type") String entityType, @Path("id") long id, @Query("nbMax") int nbMax, @Query("page") int page);

    /**
     * entityType and id select the entity exactly as they do in people.
     */
    @GET("entity/{type}/{id}/photos")
    Observable<FeedPictureList> peoplePictures(@Path("type") String entityType, @Path("id") long id, @Query("nbMax") int nbMax, @Query("page") int page);

    /**
     * Paged like peoplePictures, with the videos in the same Media type.
     */
    @GET("entity/{type}/{id}/videos")
    Observable<FeedVideoList> peopleVideos(@Path("type") String entityType, @Path("id") long id, @Query("nbMax") int nbMax, @Query("page") int page);

    /**
     * Takes no paging parameters, so one call returns the whole answer.
     */
    @GET("entities/popular")
    Observable<FeedPopularEntitiesList> popularEntities();

    /**
     * Paged like the other listings, but answered as entities rather than news.
     */
    @GET("birthdays")
    Observable<FeedBirthday> birthdays(@Query("nbMax") int nbMax, @Query("page") int page);

    // Region : Social ---------------------------------------------------------------------------------

    @GET("social/tag/{id}")
    Observable<FeedSocialNewsList> tagSocial(@Path("id") long tagId, @Query("nbMax") int nbMax, @Query("page") int page);

    /**
     * Same path as tagSocial plus network. Retrofit leaves a null query value out of the URL, so a
     * null network sends the same request as tagSocial.
     */
    @GET("social/tag/{id}")
    Observable<FeedSocialNewsList> filterTagSocial(@Path("id") long tagId, @Query("nbMax") int nbMax, @Query("page") int page, @Query("network") String network);

    /**
     * Top posts across tags; platform is passed through as a query value.
     */
    @GET("social/top")
    Observable<FeedSocialNewsList> topSocial(@Query("platform") String platform, @Query("nbMax") int nbMax, @Query("page") int page);

    /**
     * Filter variant of topSocial; the network query is its only addition.
     */
    @GET("social/top")
    Observable<FeedSocialNewsList> filterTopSocial(@Query("platform") String platform, @Query("nbMax") int nbMax, @Query("page") int page, @Query("network") String network);

    /**
     * personal is a comma separated list of entity ids.
     */
    @GET("social/entities")
    Observable<FeedSocialNewsList> entitiesSocial(@Query("personal") String personal, @Query("nbMax") int nbMax, @Query("page") int page);

    /**
     * Filter variant of entitiesSocial, with the same personal list plus network.
     */
    @GET("social/entities")
    Observable<FeedSocialNewsList> filterEntitiesSocial(@Query("personal") String personal, @Query("nbMax") int nbMax, @Query("page") int page, @Query("network") String network);

    /**
     * Unpaged, like popularEntities.
     */
    @GET("stories")
    Observable<FeedStoryList> stories();

    // Region : Agenda ---------------------------------------------------------------------------------

    @GET("entity/people/{id}/movies")
    Observable<FeedMovies> peopleMovies(@Path("id") long id, @Query("page") int page, @Query("nbMax") int nbMax);

    /**
     * Here and in peopleMovies, page comes before nbMax, the reverse of the other methods. Both
     * are int, so swapped arguments still compile and ask for the wrong page.
     */
    @GET("movies")
    Observable<FeedMovies> currentMovies(@Query("page") int page, @Query("nbMax") int nbMax);

    // Region : Search ---------------------------------------------------------------------------------

    /**
     * The first results of every category.
     */
    @GET("search")
    Observable<Search> search(@Query("query") String query);

    /**
     * One page of one category: articles, photos, videos, people or entity.
     */
    @GET("search")
    Observable<Search> searchCategory(@Query("query") String query, @Query("category") String category, @Query("page") int page, @Query("nbMax") int nbMax);

    // Region : Other ----------------------------------------------------------------------------------

    @GET("toaster")
    Observable<FeedToaster> toaster(@Query("session") int session);

    /**
     * device is a path segment, so each device string has its own config resource.
     */
    @GET("config/{device}")
    Observable<Config> config(@Path("device") String device);
}
