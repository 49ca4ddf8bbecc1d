/*
 * Serves API responses as Rx observables through one shared instance, reusing a pending or
 * finished request when an equal request comes again. Most getters hand process a per-endpoint
 * CacheCache and an ObservableMaker that picks the Api call from the request params. process drops
 * the entry on forceRefresh, returns a stored observable on a hit, or else builds one and stores
 * it. The getters for people articles, pictures and videos, single news and related news build a
 * fresh request on every call instead. Every observable passes through commonObservable, which
 * adds replay so one network call serves every subscriber.
 */
package com.gardenor.puresoclesdk.api.classic;

import android.text.TextUtils;

import com.gardenor.puresoclesdk.api.base.BaseObservable;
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

import rx.Observable;

public class ObservableCache extends BaseObservable {

    /**
     * Single shared instance, created on the first get() call and returned by every later one, so
     * all callers share the same caches.
     */
    private static ObservableCache instance;

    // Region : Interface -----------------------------------------------------------------------------------

    public static ObservableCache get() {
        if (instance == null) {
            instance = new ObservableCache();
        }
        return instance;
    }

    /**
     * Private, so get() is the only way to obtain an instance.
     */
    private ObservableCache() {
    }

    /**
     * One cache per endpoint, each keyed by request hash; photos and videos share a result type
     * but keep separate caches, so equal params for the two never return each other's data.
     */
    private CacheCache<FeedHome<NewsBase>> homeCache = new CacheCache<>();
    private CacheCache<FeedMediaList> photosCache = new CacheCache<>();
    private CacheCache<FeedMediaList> videosCache = new CacheCache<>();
    private CacheCache<People> entityCache = new CacheCache<>();
    private CacheCache<FeedNewsList> editoCache = new CacheCache<>();
    private CacheCache<FeedSocialNewsList> tagSocialCache = new CacheCache<>();
    private CacheCache<FeedAudienceList> audienceListCache = new CacheCache<>();
    private CacheCache<FeedSocialNewsList> topSocialCache = new CacheCache<>();
    private CacheCache<FeedSocialNewsList> socialEntitiesCache = new CacheCache<>();
    private CacheCache<FeedNewsList> lastYearListCache = new CacheCache<>();
    private CacheCache<FeedPopularEntitiesList> popularEntitiesListCache = new CacheCache<>();
    private CacheCache<FeedNewsList> notificationListCache = new CacheCache<>();
    private CacheCache<FeedMovies> peopleMoviesListCache = new CacheCache<>();
    private CacheCache<FeedMovies> currentMoviesListCache = new CacheCache<>();
    private CacheCache<Search> searchCache = new CacheCache<>();
    private CacheCache<Search> searchCategoriesCache = new CacheCache<>();
    private CacheCache<FeedBirthday> birthdaysListCache = new CacheCache<>();
    private CacheCache<FeedNewsList> flashInfoCache = new CacheCache<>();
    private CacheCache<FeedToaster> toasterCache = new CacheCache<>();
    private CacheCache<Config> configCache = new CacheCache<>();
    private CacheCache<FeedStoryList> storiesListCache = new CacheCache<>();

    // Region : News -----------------------------------------------------------------------------------

    public synchronized Observable<FeedHome<NewsBase>> getHome(final PureSocleApiRequestParams pureSocleRequestParams) {
        // Every cached getter follows this shape: the maker runs only on a cache miss, so the Api
        // call is built only when nothing is stored for the params' hash.
        return process(homeCache, pureSocleRequestParams, new ObservableMaker<FeedHome<NewsBase>>() {
            @Override
            public Observable<FeedHome<NewsBase>> createObservable() {
                // A null or empty lastSeen picks the plain home endpoint; any other value goes to
                // the lastSeen variant, along with the same platform, nbMax and page.
                return TextUtils.isEmpty(pureSocleRequestParams.lastSeen) ?
                        commonObservable(Api.get().homeHeaderNewsList(pureSocleRequestParams.platform, pureSocleRequestParams.nbMax, pureSocleRequestParams.page)) :
                        commonObservable(Api.get().homeHeaderNewsListWithLastSeen(pureSocleRequestParams.platform, pureSocleRequestParams.lastSeen, pureSocleRequestParams.nbMax, pureSocleRequestParams.page));
            }
        });
    }

    public synchronized Observable<FeedMediaList> getPhotos(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(photosCache, pureSocleRequestParams, new ObservableMaker<FeedMediaList>() {
            @Override
            public Observable<FeedMediaList> createObservable() {
                return commonObservable(Api.get().photos(pureSocleRequestParams.nbMax, pureSocleRequestParams.page));
            }
        });
    }

    public synchronized Observable<FeedMediaList> getVideos(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(videosCache, pureSocleRequestParams, new ObservableMaker<FeedMediaList>() {
            @Override
            public Observable<FeedMediaList> createObservable() {
                return commonObservable(Api.get().videos(pureSocleRequestParams.nbMax, pureSocleRequestParams.page));
            }
        });
    }

    public synchronized Observable<People> getPeople(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(entityCache, pureSocleRequestParams, new ObservableMaker<People>() {
            @Override
            public Observable<People> createObservable() {
                return commonObservable(Api.get().people(pureSocleRequestParams.entityType, pureSocleRequestParams.id));
            }
        });
    }

    public synchronized Observable<FeedNewsList> getPeopleArticles(PureSocleApiRequestParams pureSocleRequestParams) {
        // Not cached: each call builds a new request, so two calls with equal params make two
        // network calls.
        return commonObservable(Api.get().peopleArticles(
                pureSocleRequestParams.entityType,
                pureSocleRequestParams.id,
                pureSocleRequestParams.nbMax,
                pureSocleRequestParams.page));
    }

    /**
     * Pictures and videos of a person also skip the cache, so repeated calls each make their own
     * request.
     */
    public synchronized Observable<FeedPictureList> getPeoplePictures(PureSocleApiRequestParams pureSocleRequestParams) {
        return commonObservable(Api.get().peoplePictures(
                pureSocleRequestParams.entityType,
                pureSocleRequestParams.id,
                pureSocleRequestParams.nbMax,
                pureSocleRequestParams.page));
    }

    public synchronized Observable<FeedVideoList> getPeopleVideos(PureSocleApiRequestParams pureSocleRequestParams) {
        return commonObservable(Api.get().peopleVideos(
                pureSocleRequestParams.entityType,
                pureSocleRequestParams.id,
                pureSocleRequestParams.nbMax,
                pureSocleRequestParams.page));
    }


    /**
     * Single articles and related articles are fetched fresh on every call; only id is sent for
     * the article, while the related call adds nbMax and page.
     */
    public synchronized Observable<News> getNews(PureSocleApiRequestParams pureSocleRequestParams) {
        return commonObservable(Api.get().article(pureSocleRequestParams.id));
    }

    public synchronized Observable<News> getRelatedNews(PureSocleApiRequestParams pureSocleRequestParams) {
        return commonObservable(Api.get().relatedArticle(pureSocleRequestParams.id, pureSocleRequestParams.nbMax, pureSocleRequestParams.page));
    }

    public synchronized Observable<FeedNewsList> getEdito(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(editoCache, pureSocleRequestParams, new ObservableMaker<FeedNewsList>() {
            @Override
            public Observable<FeedNewsList> createObservable() {
                return commonObservable(Api.get().edito(pureSocleRequestParams.id, pureSocleRequestParams.nbMax, pureSocleRequestParams.page));
            }
        });
    }

    public synchronized Observable<FeedSocialNewsList> getTagSocial(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(tagSocialCache, pureSocleRequestParams, new ObservableMaker<FeedSocialNewsList>() {
            @Override
            public Observable<FeedSocialNewsList> createObservable() {
                // An empty or null network fetches all tag social items for the id; a non-empty
                // one switches to the filter endpoint, which takes network as its last argument.
                return TextUtils.isEmpty(pureSocleRequestParams.network) ?
                        commonObservable(Api.get().tagSocial(pureSocleRequestParams.id, pureSocleRequestParams.nbMax, pureSocleRequestParams.page)) :
                        commonObservable(Api.get().filterTagSocial(pureSocleRequestParams.id, pureSocleRequestParams.nbMax, pureSocleRequestParams.page, pureSocleRequestParams.network));
            }
        });
    }

    public synchronized Observable<FeedAudienceList> getAudiences(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(audienceListCache, pureSocleRequestParams, new ObservableMaker<FeedAudienceList>() {
            @Override
            public Observable<FeedAudienceList> createObservable() {
                return commonObservable(Api.get().audiences(pureSocleRequestParams.nbMax, pureSocleRequestParams.page));
            }
        });
    }

    public synchronized Observable<FeedSocialNewsList> getTopSocial(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(topSocialCache, pureSocleRequestParams, new ObservableMaker<FeedSocialNewsList>() {
            @Override
            public Observable<FeedSocialNewsList> createObservable() {
                // Same network rule as getTagSocial, but the feed is chosen by platform instead of
                // id.
                return TextUtils.isEmpty(pureSocleRequestParams.network) ?
                        commonObservable(Api.get().topSocial(pureSocleRequestParams.platform, pureSocleRequestParams.nbMax, pureSocleRequestParams.page)) :
                        commonObservable(Api.get().filterTopSocial(pureSocleRequestParams.platform, pureSocleRequestParams.nbMax, pureSocleRequestParams.page, pureSocleRequestParams.network));
            }
        });
    }

    public synchronized Observable<FeedSocialNewsList> getSocialEntities(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(socialEntitiesCache, pureSocleRequestParams, new ObservableMaker<FeedSocialNewsList>() {
            @Override
            public Observable<FeedSocialNewsList> createObservable() {
                // personal is sent as the first argument whether or not a network filter applies.
                return TextUtils.isEmpty(pureSocleRequestParams.network) ?
                        commonObservable(Api.get().entitiesSocial(pureSocleRequestParams.personal, pureSocleRequestParams.nbMax, pureSocleRequestParams.page)) :
                        commonObservable(Api.get().filterEntitiesSocial(pureSocleRequestParams.personal, pureSocleRequestParams.nbMax, pureSocleRequestParams.page, pureSocleRequestParams.network));
            }
        });
    }

    public synchronized Observable<FeedNewsList> getLastYear(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(lastYearListCache, pureSocleRequestParams, new ObservableMaker<FeedNewsList>() {
            @Override
            public Observable<FeedNewsList> createObservable() {
                return commonObservable(Api.get().lastyear(pureSocleRequestParams.nbMax, pureSocleRequestParams.page));
            }
        });
    }

    public synchronized Observable<FeedPopularEntitiesList> getPopularEntities(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(popularEntitiesListCache, pureSocleRequestParams, new ObservableMaker<FeedPopularEntitiesList>() {
            @Override
            public Observable<FeedPopularEntitiesList> createObservable() {
                // No params reach the Api here, yet the entry is still keyed by the params' hash,
                // so params that hash differently each get their own entry for the same data.
                return commonObservable(Api.get().popularEntities());
            }
        });
    }

    public synchronized Observable<FeedNewsList> getNotifications(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(notificationListCache, pureSocleRequestParams, new ObservableMaker<FeedNewsList>() {
            @Override
            public Observable<FeedNewsList> createObservable() {
                // Here personal selects the overload: when it is empty only general and paging are
                // sent, otherwise personal goes ahead of general.
                return TextUtils.isEmpty(pureSocleRequestParams.personal) ?
                        commonObservable(Api.get().notifications(pureSocleRequestParams.general, pureSocleRequestParams.nbMax, pureSocleRequestParams.page)) :
                        commonObservable(Api.get().notifications(pureSocleRequestParams.personal, pureSocleRequestParams.general, pureSocleRequestParams.nbMax, pureSocleRequestParams.page));
            }
        });
    }

    // Region : Agenda -----------------------------------------------------------------------------------

    public synchronized Observable<FeedMovies> getPeopleMovies(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(peopleMoviesListCache, pureSocleRequestParams, new ObservableMaker<FeedMovies>() {
            @Override
            public Observable<FeedMovies> createObservable() {
                // page is passed before nbMax here and in getCurrentMovies and getSearchCategory,
                // the reverse of the news and social calls.
                return commonObservable(Api.get().peopleMovies(pureSocleRequestParams.id, pureSocleRequestParams.page, pureSocleRequestParams.nbMax));
            }
        });
    }

    public synchronized Observable<FeedMovies> getCurrentMovies(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(currentMoviesListCache, pureSocleRequestParams, new ObservableMaker<FeedMovies>() {
            @Override
            public Observable<FeedMovies> createObservable() {
                return commonObservable(Api.get().currentMovies(pureSocleRequestParams.page, pureSocleRequestParams.nbMax));
            }
        });
    }

    // Region : Search -----------------------------------------------------------------------------------

    public synchronized Observable<Search> getSearch(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(searchCache, pureSocleRequestParams, new ObservableMaker<Search>() {
            @Override
            public Observable<Search> createObservable() {
                // Only query reaches the Api; other fields of the params affect only the cache
                // key, through getHash.
                return commonObservable(Api.get().search(pureSocleRequestParams.query));
            }
        });
    }

    public synchronized Observable<Search> getSearchCategory(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(searchCategoriesCache, pureSocleRequestParams, new ObservableMaker<Search>() {
            @Override
            public Observable<Search> createObservable() {
                return commonObservable(Api.get().searchCategory(pureSocleRequestParams.query, pureSocleRequestParams.category, pureSocleRequestParams.page, pureSocleRequestParams.nbMax));
            }
        });
    }

    // Region : Other -----------------------------------------------------------------------------------

    public synchronized Observable<FeedBirthday> getBirthdays(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(birthdaysListCache, pureSocleRequestParams, new ObservableMaker<FeedBirthday>() {
            @Override
            public Observable<FeedBirthday> createObservable() {
                return commonObservable(Api.get().birthdays(pureSocleRequestParams.nbMax, pureSocleRequestParams.page));
            }
        });
    }

    public synchronized Observable<FeedNewsList> getFlashInfo(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(flashInfoCache, pureSocleRequestParams, new ObservableMaker<FeedNewsList>() {
            @Override
            public Observable<FeedNewsList> createObservable() {
                return commonObservable(Api.get().flashInfo(pureSocleRequestParams.nbMax, pureSocleRequestParams.page));
            }
        });
    }

    public synchronized Observable<FeedToaster> getToaster(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(toasterCache, pureSocleRequestParams, new ObservableMaker<FeedToaster>() {
            @Override
            public Observable<FeedToaster> createObservable() {
                // Only session is sent, while the entry is still looked up through the full
                // params' hash.
                return commonObservable(Api.get().toaster(pureSocleRequestParams.session));
            }
        });
    }

    public synchronized Observable<Config> config(final String device) {
        // Builds its own params with just device set, so the cache key and the forceRefresh check
        // come from this new object rather than from anything the caller holds.
        final PureSocleApiRequestParams pureSocleRequestParams = new PureSocleApiRequestParams();
        pureSocleRequestParams.device = device;
        return process(configCache, pureSocleRequestParams, new ObservableMaker<Config>() {
            @Override
            public Observable<Config> createObservable() {
                return commonObservable(Api.get().config(device));
            }
        });
    }

    public synchronized Observable<FeedStoryList> getStories(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(storiesListCache, pureSocleRequestParams, new ObservableMaker<FeedStoryList>() {
            @Override
            public Observable<FeedStoryList> createObservable() {
                // stories() takes no arguments, so separate entries arise only when callers'
                // params hash differently.
                return commonObservable(Api.get().stories());
            }
        });
    }

    // Region : Privates -----------------------------------------------------------------------------------

    @Override
    protected <T> Observable<T> commonObservable(Observable<T> observable) {
        // Appends cache() to the base pipeline, so the request runs once however many subscribe;
        // the subscription made by CacheCache.put and the caller's own share one result, and
        // uncached getters gain the same replay.
        return super.commonObservable(observable).cache();
    }

    /**
     * Lets process defer building the request: the maker is called only on a miss, after any
     * forced removal.
     */
    private interface ObservableMaker<T> {
        Observable<T> createObservable();
    }

    /**
     * For a first call with hash h, contains misses, the maker runs and put stores the result as
     * in-flight; a second call before the response returns that same observable, and after the
     * first value it is found in the definitive map. The cached getters call this while holding
     * the instance lock, since they are synchronized.
     */
    public <T> Observable<T> process(CacheCache<T> cache, IApiRequestParams requestParams, ObservableMaker<T> observableMaker) {
        // Refresh drops both the finished and the in-flight entry for this hash, so the lookup
        // below misses and a new request is made.
        if (requestParams.forceRefresh()) {
            cache.remove(requestParams);
        }

        Observable<T> result;
        // contains and get each look up the hash, and the entry can come from either of
        // CacheCache's maps.
        if (cache.contains(requestParams)) {
            result = cache.get(requestParams);
        } else {
            result = observableMaker.createObservable();
            // put subscribes right away, which starts the request; because commonObservable added
            // cache(), the caller's later subscription replays that result instead of making a
            // second call.
            cache.put(requestParams, result);
        }
        return result;
    }

}
