package newsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.gardenor.puresoclesdk.api.classic.Api;
import com.gardenor.puresoclesdk.api.classic.ApiClient;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedHome;
import com.gardenor.puresoclesdk.model.container.FeedNewsList;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.Tag;
import com.gardenor.puresoclesdk.model.object.config.Config;
import com.gardenor.puresoclesdk.model.object.search.Search;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

/**
 * Starts the news API stand-in and reads it through the app's own Api / ObservableCache.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class NewsApiServerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        NewsApiServer.start(0);
        ApiClient.setBaseUrl(NewsApiServer.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        NewsApiServer.stop();
    }

    /**
     * Subscribes and runs the main looper until the observable delivers on it.
     */
    private static <T> T await(Observable<T> observable) throws InterruptedException {
        final AtomicReference<T> result = new AtomicReference<>();
        final AtomicReference<Throwable> failure = new AtomicReference<>();
        observable.subscribe(new BaseSubscriber<T>() {
            @Override
            public void onNext(T t) {
                assertTrue("delivered on the main thread", Looper.myLooper() == Looper.getMainLooper());
                result.set(t);
            }

            @Override
            public void error(Throwable e) {
                failure.set(e);
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && failure.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (failure.get() != null) throw new AssertionError(failure.get());
        assertNotNull("no answer", result.get());
        return result.get();
    }

    private static PureSocleApiRequestParams editoPage(int page) {
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.id = 14;
        params.nbMax = 2;
        params.page = page;
        return params;
    }

    @Test
    public void editoIsPagedAndFilteredByTag() throws Exception {
        FeedNewsList first = await(ObservableCache.get().getEdito(editoPage(1)));
        FeedNewsList second = await(ObservableCache.get().getEdito(editoPage(2)));
        assertEquals(2, first.getNews().size());
        assertEquals(2, second.getNews().size());
        assertFalse(first.getNews().contains(second.getNews().get(0)));
        for (NewsBase news : first.getNews()) {
            assertTrue(news.getTags().contains(new Tag("People", 14)));
            assertTrue(news.getMedias().get(0).getImage().startsWith(NewsApiServer.baseUrl() + "images/"));
        }
        assertTrue(first.getNews().get(0).getDatePublished() >= first.getNews().get(1).getDatePublished());
        assertTrue(await(ObservableCache.get().getEdito(editoPage(50))).getNews().isEmpty());
    }

    @Test
    public void homeCarriesWhatTheSectionsRead() throws Exception {
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.platform = "android";
        params.nbMax = 3;
        params.page = 1;
        FeedHome<NewsBase> home = await(ObservableCache.get().getHome(params));
        assertEquals(3, home.getNews().size());
        assertFalse(home.getHeader().getData().isEmpty());
        assertFalse(home.getTeasers().isEmpty());
        assertFalse(home.getSponso().getNews().isEmpty());
        assertFalse(home.getHomeNewsToaster().getNews().isEmpty());
        assertFalse(home.getAudience().getChannels().isEmpty());
    }

    @Test
    public void everyEndpointAnswers() {
        new retrofit2.Retrofit.Builder().baseUrl(NewsApiServer.baseUrl())
                .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .validateEagerly(true).build().create(Api.class);
        Api api = Api.get();
        assertEquals("Léa Martin", api.people("people", 101).toBlocking().first().getName());
        assertEquals(2, api.people("people", 101).toBlocking().first().getStats().getNbImages());
        assertEquals(1, api.peopleArticles("people", 103, 1, 2).toBlocking().first().getArticles().size());
        assertEquals(2, api.peoplePictures("people", 101, 10, 1).toBlocking().first().getMedias().size());
        assertEquals(1, api.peopleVideos("people", 103, 10, 1).toBlocking().first().getMedias().size());
        assertEquals(2, api.peopleMovies(101, 1, 10).toBlocking().first().getMovies().size());
        assertEquals(3, api.currentMovies(1, 10).toBlocking().first().getMovies().size());
        assertEquals(3, api.birthdays(3, 1).toBlocking().first().getEntities().size());
        assertFalse(api.popularEntities().toBlocking().first().getEntities().isEmpty());
        assertEquals(3, api.stories().toBlocking().first().getStories().size());
        assertEquals("Activez les notifications", api.toaster(2).toBlocking().first().getToaster().getTitle());
        assertEquals(null, api.toaster(3).toBlocking().first().getToaster());
        assertEquals(1, api.filterTagSocial(194, 10, 1, "youtube").toBlocking().first().getSocialNews().size());
        assertEquals(2, api.tagSocial(194, 10, 1).toBlocking().first().getSocialNews().size());
        assertEquals(2, api.topSocial("android", 2, 1).toBlocking().first().getSocialNews().size());
        assertEquals(2, api.entitiesSocial("103", 10, 1).toBlocking().first().getSocialNews().size());
        assertEquals(1, api.filterEntitiesSocial("103,105", 10, 1, "twitter").toBlocking().first().getSocialNews().size());
        assertEquals(2, api.notifications("1", 10, 1).toBlocking().first().getNews().size());
        assertEquals(2, api.notifications("103", "0", 10, 1).toBlocking().first().getNews().size());
        assertEquals(2, api.lastyear(10, 1).toBlocking().first().getNews().size());
        assertEquals(1, api.flashInfo(10, 1).toBlocking().first().getNews().size());
        assertEquals(2, api.audiences(2, 1).toBlocking().first().getAudiences().size());
        assertEquals(3, api.photos(3, 2).toBlocking().first().getMedias().size());
        assertEquals(3, api.videos(10, 1).toBlocking().first().getMedias().size());
        assertTrue(api.videos(10, 1).toBlocking().first().getMedias().get(0).isVideo());
        com.gardenor.puresoclesdk.model.object.News article = api.article(1001).toBlocking().first();
        assertEquals(4, article.getBody().size());
        assertEquals("Camille", article.getBody().get(3).getAuthor().getFirstname());
        assertEquals(101, article.getEntity().getId());
        assertEquals(2, api.relatedArticle(1001, 2, 1).toBlocking().first().getPeopleRelatedArticles().size());
        // the four news of the last 24 hours fill the header
        assertEquals(4, api.homeHeaderNewsListWithLastSeen("android", "yesterday", 3, 1).toBlocking().first().getHeader().getData().size());
        assertEquals(2, api.search("nina").toBlocking().first().articles.stats.founds);
    }

    @Test
    public void searchAndConfig() {
        Search search = Api.get().searchCategory("elise", "articles", 1, 10).toBlocking().first();
        assertEquals(1, search.articles.stats.founds);
        assertEquals(1004, search.articles.results.get(0).getId());

        Config config = Api.get().config("android").toBlocking().first();
        assertEquals("#C2185B", config.getSkin().background);
        assertFalse(config.conf.tags.isEmpty());
        assertNotNull(config.conf.tags.get(0).getTheme());
    }
}
