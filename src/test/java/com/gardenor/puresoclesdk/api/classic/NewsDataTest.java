/*
 * Checks the app's ObservableCache and request params against a local news API server started
 * before each test and stopped after. Each test resets the cache singleton through reflection and
 * points ApiClient at the new server. Results are read through await, which subscribes and turns
 * the main looper until an item or error arrives, or through item, which fails the test on an
 * error. Together the tests pin down when a cached answer is reused, what keeps two entries apart,
 * and how the server pages and filters tag lists.
 */
package com.gardenor.puresoclesdk.api.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.gardenor.puremedia.AppStartTest;
import com.gardenor.puresoclesdk.model.container.FeedMediaList;
import com.gardenor.puresoclesdk.model.container.FeedNewsList;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.Tag;
import com.gardenor.puresoclesdk.model.object.search.Search;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import newsapi.NewsApiServer;
import rx.Observable;

/**
 * ObservableCache's rules and the request params' hash as the app's requests use them, with the
 * news-API stand-in's paging, tag filtering and search read through the app's own Api.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDataTest {

    @Before
    public void startServer() throws Exception {
        NewsApiServer.start(0);
        // Each start may give a new base URL, so the client is repointed every time.
        ApiClient.setBaseUrl(NewsApiServer.baseUrl());
        // a new process: no cached observable from an earlier test
        Field instance = ObservableCache.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulling the static field makes the next ObservableCache.get() build a fresh cache;
        // otherwise a result kept by an earlier test could answer instead of this server.
        instance.set(null, null);
    }

    @After
    public void stopServer() {
        NewsApiServer.stop();
    }

    /** Subscribes and runs the main looper until the observable delivers; returns the item or the error. */
    private static <T> Object await(Observable<T> observable) throws InterruptedException {
        // Holds either the item or the Throwable; null means nothing has arrived yet.
        final AtomicReference<Object> result = new AtomicReference<>();
        observable.subscribe(new BaseSubscriber<T>() {
            @Override
            public void onNext(T t) {
                // A later emission overwrites an earlier one.
                result.set(t);
            }

            @Override
            public void error(Throwable e) {
                result.set(e);
            }
        });
        // Turns the main looper until an answer arrives or 10000 of runUntil's timeout passes; the
        // null check then fails with no answer.
        AppStartTest.runUntil(() -> result.get() != null, 10000);
        assertNotNull("no answer", result.get());
        return result.get();
    }

    @SuppressWarnings("unchecked")
    private static <T> T item(Observable<T> observable) throws InterruptedException {
        Object result = await(observable);
        if (result instanceof Throwable) {
            // An error becomes a test failure carrying the cause, so callers get the item type
            // directly.
            throw new AssertionError((Throwable) result);
        }
        return (T) result;
    }

    /**
     * Only the tag id, page and page size are set; every other param keeps its default, so calls
     * with the same arguments build matching params.
     */
    private static PureSocleApiRequestParams edito(long tagId, int page, int nbMax) {
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.id = tagId;
        params.page = page;
        params.nbMax = nbMax;
        return params;
    }

    @Test
    public void successStaysCachedUntilForceRefreshAndAFailureIsRetried() throws Exception {
        ObservableCache cache = ObservableCache.get();
        FeedNewsList first = item(cache.getEdito(edito(14, 1, 2)));
        // Stopping the server shows the next answer can only come from the cache.
        NewsApiServer.stop();

        // the server is gone: the kept result still answers, a forced refresh fails
        assertEquals(first.getNews(), item(cache.getEdito(edito(14, 1, 2))).getNews());
        PureSocleApiRequestParams refresh = edito(14, 1, 2);
        // forceRefresh skips the kept entry and goes to the network, which is down, so an error
        // must come back.
        refresh.forceRefresh = true;
        assertTrue(await(cache.getEdito(refresh)) instanceof Throwable);

        // the failure was dropped: the next call asks the server again
        NewsApiServer.start(0);
        ApiClient.setBaseUrl(NewsApiServer.baseUrl());
        // Succeeds only if the failed forced call left nothing behind: a kept error would be
        // replayed here.
        assertEquals(first.getNews(), item(cache.getEdito(edito(14, 1, 2))).getNews());
    }

    @Test
    public void entriesAreKeptApartByEndpointAndByEveryParam() throws Exception {
        ObservableCache cache = ObservableCache.get();
        // One params object for two endpoints: photos and videos must still be separate entries.
        PureSocleApiRequestParams same = edito(0, 1, 10);
        FeedMediaList photos = item(cache.getPhotos(same));
        FeedMediaList videos = item(cache.getVideos(same));
        assertFalse(photos.getMedias().get(0).isVideo());
        assertTrue("the videos endpoint does not reuse the photos entry", videos.getMedias().get(0).isVideo());

        // The two config names give different skins, so the name is part of the key.
        assertEquals("#C2185B", item(cache.config("android")).getSkin().background);
        assertEquals("#AD1457", item(cache.config("tabandroid")).getSkin().background);

        PureSocleApiRequestParams nina = new PureSocleApiRequestParams();
        nina.query = "nina";
        PureSocleApiRequestParams elise = new PureSocleApiRequestParams();
        elise.query = "elise";
        elise.category = "articles";
        elise.page = 1;
        elise.nbMax = 10;
        // nina has 2 hits across categories; elise in articles has 1, id 1004.
        assertEquals(2, item(cache.getSearch(nina)).articles.stats.founds);
        Search found = item(cache.getSearchCategory(elise));
        assertEquals(1, found.articles.stats.founds);
        assertEquals(1004, found.articles.results.get(0).getId());
        // Mutating the same object's query yields a new entry, so the key comes from the params'
        // values at call time.
        elise.query = "nina";
        assertEquals("a new query is a new entry", 2, item(cache.getSearchCategory(elise)).articles.stats.founds);
    }

    @Test
    public void tagListsArePagedByPageAndNbMaxAndFilteredByTag() throws Exception {
        FeedNewsList first = item(ObservableCache.get().getEdito(edito(14, 1, 2)));
        FeedNewsList second = item(ObservableCache.get().getEdito(edito(14, 2, 2)));
        assertEquals(2, first.getNews().size());
        assertEquals(2, second.getNews().size());
        // The first item of page 2 must not appear on page 1: pages do not overlap.
        assertFalse("page 2 follows page 1", first.getNews().contains(second.getNews().get(0)));
        for (NewsBase news : first.getNews()) {
            // Every item on the page carries tag 14 named People; Tag equality decides contains.
            assertTrue(news.getTags().contains(new Tag("People", 14)));
        }
        // Items come newest first by publish date.
        assertTrue(first.getNews().get(0).getDatePublished() >= first.getNews().get(1).getDatePublished());
        // Page 50 of size 2 starts past the list's end, so an empty list comes back, not an error.
        assertTrue("past the last page: empty", item(ObservableCache.get().getEdito(edito(14, 50, 2))).getNews().isEmpty());
    }
}
