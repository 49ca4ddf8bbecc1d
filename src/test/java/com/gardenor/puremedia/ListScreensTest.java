/*
 * Opens the app's list screens the way the app does, then checks their items against the default
 * data of a local NewsApiServer. Screens are reached through openMe from the home, through a tap
 * on a row or header, or by placing a fragment in the home's content frame. The server runs once
 * per class, and the @Before hook clears the ObservableCache singleton so every test loads fresh
 * answers. next turns the last intent an activity started into a built screen and waits until a
 * list has items or the error view shows. data and loadedRow search nested fragments too, through
 * allFragments. tapFirst, tapFirstRow and tapClickable perform taps, and nextScreen reports which
 * activity a tap started.
 */
package com.gardenor.puremedia;

import static com.gardenor.puremedia.HomeListsTest.count;
import static com.gardenor.puremedia.HomeListsTest.findHeader;
import static com.gardenor.puremedia.HomeListsTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.recycler.fragments.EasyRecyclerFragment;
import com.gardenor.puremedia.activities.home.HomeActivity;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.activities.article.ArticleListActivity;
import com.gardenor.puresocle.activities.video.VideoActivity;
import com.gardenor.puresocle.activities.webview.SocialWebViewActivity;
import com.gardenor.puresocle.activities.webview.VideoWebViewActivity;
import com.gardenor.puresocle.views.viewholder.entity.EntityViewHolder;
import com.gardenor.puresoclesdk.model.object.SocialNews;
import com.gardenor.puresoclesdk.model.object.Audience;
import com.gardenor.puresoclesdk.api.classic.ApiClient;
import com.gardenor.puresoclesdk.data.preferences.UserPreferences;
import com.gardenor.core.share.views.EasySharerDialogFragment;
import com.gardenor.puresocle.fragments.listings.flashinfo.FlashInfoVerticalListRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.audience.AudienceListRecyclerFragment;
import com.gardenor.puresocle.activities.entities.EntitiesBirthdayActivity;
import com.gardenor.puresocle.activities.home.lastyear.LastYearListActivity;
import com.gardenor.puresocle.activities.people.NewsListActivity;
import com.gardenor.puresocle.activities.picture.PictureListActivity;
import com.gardenor.puresocle.activities.social.SocialPagerActivity;
import com.gardenor.puresocle.activities.social.SocialTutorialActivity;
import com.gardenor.puresocle.activities.video.VideosListActivity;
import com.gardenor.puresocle.activities.webview.WebViewActivity;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresocle.activities.author.AuthorActivity;
import com.gardenor.puresocle.activities.people.PeopleActivity;
import com.gardenor.puresocle.activities.search.SearchActivity;
import com.gardenor.puresocle.fragments.listings.cinema.CinemaSectionsVerticalNewsGridRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.search.SearchEntityHorizontalListRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.search.SearchPictureHorizontalListRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.search.SearchVideoHorizontalListRecyclerFragment;
import com.gardenor.puresoclesdk.model.object.Entity;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresocle.data.store.ParcelableDataStore;
import com.gardenor.puresocle.utils.BundleManager;
import android.os.Parcelable;
import com.gardenor.puresocle.views.viewholder.movie.MovieViewHolder;
import com.gardenor.puresoclesdk.model.object.author.Author;
import android.content.pm.PackageInfo;
import android.widget.TextView;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import newsapi.NewsApiServer;

/**
 * The list screens, each opened as the app opens it, fed by the news-API stand-in's own data set.
 */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        NewsApiServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        NewsApiServer.stop();
    }

    @Before
    public void freshCache() throws Exception {
        Field instance = ObservableCache.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The screen the last openMe of `from` started, created, once its list has loaded. */
    static <A extends FragmentActivity> A next(Activity from, Class<A> type) throws Exception {
        // The intent is removed from the shadow's queue, so when several screens are opened from
        // the same activity, each openMe needs its own call here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen is started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        A screen = Robolectric.buildActivity(type, intent).setup().get();
        // The wait also ends when the error view shows, so empty or failed results don't use up
        // the full 10 seconds. The caller then asserts which of the two happened.
        AppStartTest.runUntil(() -> {
            List<?> d = data(screen);
            return (d != null && !d.isEmpty()) || errorShown(screen);
        }, 10000);
        return screen;
    }

    static List<?> data(FragmentActivity activity) {
        for (Fragment f : allFragments(activity)) {
            // Only visible fragments count. On a screen with several lists, such as pager pages or
            // search rows, the first visible one with data is chosen, in allFragments order.
            if (f instanceof EasyRecyclerFragment && f.isVisible() && ((EasyRecyclerFragment<?>) f).getData() != null) {
                return ((EasyRecyclerFragment<?>) f).getData();
            }
        }
        return null;
    }

    static List<Fragment> allFragments(FragmentActivity activity) {
        List<Fragment> all = new ArrayList<>();
        // Breadth-first walk: top-level fragments come first, then each fragment's children are
        // appended to the end of the queue.
        List<Fragment> todo = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        while (!todo.isEmpty()) {
            Fragment f = todo.remove(0);
            all.add(f);
            // Child managers are read only for added fragments, because getChildFragmentManager
            // throws for a fragment that is not attached to a host.
            if (f.isAdded()) todo.addAll(f.getChildFragmentManager().getFragments());
        }
        return all;
    }

    static boolean errorShown(Activity activity) {
        View title = activity.findViewById(R.id.error_title);
        // isShown is true only when the view and all its ancestors are visible and it is attached
        // to a window.
        return title != null && title.isShown();
    }

    /** Taps the first shown view that carries an item of this type as its tag and has a click listener. */
    static boolean tapFirst(View v, Class<?> itemType) {
        // The type is matched against the view's tag. performClick returns true when a listener
        // ran, and that ends the search for the whole tree.
        if (v.isShown() && itemType.isInstance(v.getTag()) && v.hasOnClickListeners()) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tapFirst(((ViewGroup) v).getChildAt(i), itemType)) return true;
            }
        }
        return false;
    }

    /** Taps the first row of the shown list that reacts to a tap. */
    static boolean tapFirstRow(Activity activity) {
        for (Fragment f : allFragments((FragmentActivity) activity)) {
            if (f instanceof EasyRecyclerFragment && f.isVisible()) {
                // Only rows that are currently laid out are children of the RecyclerView, so rows
                // off screen cannot be tapped.
                RecyclerView list = ((EasyRecyclerFragment<?>) f).getRecyclerView();
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (tapClickable(list.getChildAt(i))) return true;
                }
            }
        }
        return false;
    }

    static boolean tapClickable(View v) {
        // A view's own listener takes precedence over its children's. The first shown view with a
        // listener is clicked, and the search ends there.
        if (v.isShown() && v.hasOnClickListeners()) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tapClickable(((ViewGroup) v).getChildAt(i))) return true;
            }
        }
        return false;
    }

    static String nextScreen(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started or the intent names no component. Like next, it
        // removes the intent from the queue.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void videosRowMoreListsTheVideosAndOpensOne() throws Exception {
        HomeActivity home = AppStartTest.startApp();
        RecyclerView list = (RecyclerView) AppStartTest.findFirst(home.getWindow().getDecorView(), RecyclerView.class);
        // The header is matched by the section title from resources, not by position.
        String title = home.getString(R.string.home_videos_title_section);
        AppStartTest.runUntil(() -> {
            // Each round scrolls 300 px further until the videos header is laid out and shown.
            list.scrollBy(0, 300);
            return findHeader(list, title) != null;
        }, 10000);
        findHeader(list, title).performClick();
        VideosListActivity videos = next(home, VideosListActivity.class);
        // The default data set has three videos.
        assertEquals("the stand-in's 3 videos", 3, data(videos).size());
        assertTrue(tapFirstRow(videos));
        String opened = nextScreen(videos);
        // Either video activity is accepted, because the row may open a native player or a web
        // player.
        assertTrue("a video opens: " + opened, VideoActivity.class.getName().equals(opened) || VideoWebViewActivity.class.getName().equals(opened));
    }

    @Test
    public void searchQueryListsItsArticlesPhotosAndVideos() throws Exception {
        HomeActivity home = AppStartTest.startApp();
        // The query is passed through the intent; next waits until the result list has loaded.
        ArticleListActivity.openMe(home, "Léa");
        ArticleListActivity articles = next(home, ArticleListActivity.class);
        assertEquals(List.of("Léa Martin à l'affiche d'un nouveau film d'aventure", "Il y a un an : Léa Martin montait les marches à Cannes"),
                titles(data(articles)));
        assertTrue(tapFirstRow(articles));
        assertEquals(ArticleActivity.class.getName(), nextScreen(articles));

        // Each openMe queues a new intent on the home, and each next takes exactly one, so open
        // and next always come in pairs.
        PictureListActivity.openMe(home, "Léa");
        assertEquals(2, data(next(home, PictureListActivity.class)).size());
        VideosListActivity.openMe(home, "Léa");
        assertTrue(data(next(home, VideosListActivity.class)).size() > 0);
    }

    /** A window so narrow (split screen) that one photo column fits lists the query's photos. */
    @Test
    @Config(qualifiers = "w200dp")
    public void pictureSearchInANarrowWindowListsItsPhotos() throws Exception {
        // The qualifier sets the window width to 200 dp for this test only; the data must still be
        // the two photos of the query.
        HomeActivity home = AppStartTest.startApp();
        PictureListActivity.openMe(home, "Léa");
        assertEquals(2, data(next(home, PictureListActivity.class)).size());
    }

    @Test
    public void searchWithoutResultShowsTheEmptyView() throws Exception {
        HomeActivity home = AppStartTest.startApp();
        // A query that matches nothing, so next returns as soon as the error view shows.
        ArticleListActivity.openMe(home, "zzqqxx");
        ArticleListActivity articles = next(home, ArticleListActivity.class);
        assertTrue("the empty view is shown", errorShown(articles));
        // data must be an empty list here, not null, otherwise isEmpty would throw.
        assertTrue(data(articles).isEmpty());
    }

    @Test
    public void peopleNewsListsTheEntitysArticles() throws Exception {
        HomeActivity home = AppStartTest.startApp();
        // Opens the list for entity 101 of type "people"; the expected titles are in the order the
        // screen shows them.
        NewsListActivity.openMe(home, 101, "people");
        NewsListActivity news = next(home, NewsListActivity.class);
        assertEquals(List.of("Léa Martin à l'affiche d'un nouveau film d'aventure", "Les tendances mode de la saison",
                "Il y a un an : Léa Martin montait les marches à Cannes"), titles(data(news)));
        assertTrue(tapFirstRow(news));
        assertEquals(ArticleActivity.class.getName(), nextScreen(news));
    }

    @Test
    public void lastYearListsLastYearsArticles() throws Exception {
        HomeActivity home = AppStartTest.startApp();
        LastYearListActivity.openMe(home);
        LastYearListActivity lastYear = next(home, LastYearListActivity.class);
        assertEquals(List.of("Il y a un an : Léa Martin montait les marches à Cannes", "Il y a un an : le mariage princier"),
                titles(data(lastYear)));
    }

    @Test
    public void birthdaysListTheEntitiesWithABirthday() throws Exception {
        HomeActivity home = AppStartTest.startApp();
        EntitiesBirthdayActivity.openMe(home);
        EntitiesBirthdayActivity birthdays = next(home, EntitiesBirthdayActivity.class);
        // The default data set has five entities with a birthday.
        assertEquals(5, data(birthdays).size());
        // a row that showed a person without birthday shows the date of the next one again
        RecyclerView list = (RecyclerView) AppStartTest.findFirst(birthdays.getWindow().getDecorView(), RecyclerView.class);
        // The last laid-out row is reused, so its holder has already been bound once by the
        // adapter before the two direct bind calls.
        EntityViewHolder row = (EntityViewHolder) list.getChildViewHolder(list.getChildAt(list.getChildCount() - 1));
        row.bind(new Entity());
        row.bind((Entity) data(birthdays).get(0));
        assertEquals(View.VISIBLE, row.textViewDate.getVisibility());
        assertTrue(tapFirstRow(birthdays));
        // Any started screen is accepted, since only the fact that a person opens is checked.
        assertNotNull("a person opens", nextScreen(birthdays));
    }

    @Test
    public void socialPagerListsPostsAndAPostOpensItsPage() throws Exception {
        HomeActivity home = AppStartTest.startApp();
        // Both string arguments go to the screen through the intent.
        SocialPagerActivity.openMe(home, "Social", "Menu");
        SocialPagerActivity social = next(home, SocialPagerActivity.class);
        assertTrue(data(social).size() > 0);
        // The tap is found by a SocialNews tag on a shown view with a listener, anywhere in the
        // pager's window.
        assertTrue(tapFirst(social.getWindow().getDecorView(), SocialNews.class));
        assertEquals(SocialWebViewActivity.class.getName(), nextScreen(social));
    }

    @Test
    public void socialTutorialShowsOnceOverTheHomeAndDoneOpensTheSocialSection() throws Exception {
        // an updated install that has not seen the tutorial (a fresh install never gets it)
        UserPreferences.putBoolean(RuntimeEnvironment.getApplication(), SocialTutorialActivity.SHOW_TUTORIAL, true);
        // The preference is set before the home starts, so the home queues the tutorial's intent,
        // which is expected as its first started activity.
        HomeActivity home = AppStartTest.startApp();
        SocialTutorialActivity tutorial = Robolectric.buildActivity(SocialTutorialActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // performClick returns true only when a listener ran on done.
        assertTrue(tutorial.findViewById(R.id.done).performClick());
        assertTrue(tutorial.isFinishing());
        Intent next;
        // Intents the tutorial started are taken one at a time until one targets HomeActivity. If
        // none does, next ends as null and assertNotNull fails.
        do {  // the home may have queued its own screens (rate prompt) before
            next = shadowOf(tutorial).getNextStartedActivity();
        } while (next != null && !HomeActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
        // The home intent must select the social menu item. The default 0 makes a missing extra
        // fail the check.
        assertEquals(R.id.nav_social, next.getIntExtra(HomeActivity.EXTRA_SELECTED_MENU_ITEM, 0));
        // The value is read with the default true, so only a stored false passes; the tutorial has
        // been marked as seen.
        assertTrue("shown once", !UserPreferences.getBoolean(home, SocialTutorialActivity.SHOW_TUTORIAL, true));
    }

    @Test
    public void webViewLoadsItsAddress() throws Exception {
        HomeActivity home = AppStartTest.startApp();
        // The address travels to the screen through the intent.
        WebViewActivity.openMe(home, Uri.parse("https://www.example.com/page"));
        // The controller is kept so that the activity can be recreated below.
        ActivityController<WebViewActivity> web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        WebView view = (WebView) AppStartTest.findFirst(web.get().getWindow().getDecorView(), WebView.class);
        assertEquals("https://www.example.com/page", shadowOf(view).getLastLoadedUrl());
        // recreate destroys and rebuilds the activity as a configuration change does, so the
        // WebView is looked up again and must load the same address.
        web.recreate();
        view = (WebView) AppStartTest.findFirst(web.get().getWindow().getDecorView(), WebView.class);
        assertEquals("the page after a rotation", "https://www.example.com/page", shadowOf(view).getLastLoadedUrl());
    }

    /** Shows the fragment in the home's content frame (no screen of the app hosts it) once its list has loaded. */
    static <F extends EasyRecyclerFragment<?>> F showInHome(HomeActivity home, F fragment) throws Exception {
        // commitNow runs the replacement synchronously, so the fragment is attached before the
        // wait. The wait ends on data, on a shown error view or after 10 seconds.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.home_content_fragment, fragment).commitNow();
        AppStartTest.runUntil(() -> (fragment.getData() != null && !fragment.getData().isEmpty()) || errorShown(home), 10000);
        return fragment;
    }

    @Test
    public void flashInfoListsTheFlashesAndSharesOne() throws Exception {
        HomeActivity home = AppStartTest.startApp();
        FlashInfoVerticalListRecyclerFragment flash = showInHome(home, FlashInfoVerticalListRecyclerFragment.getInstance("Home"));
        // The first items in the list may not be news, so the wait goes on until a NewsBase title
        // is present.
        AppStartTest.runUntil(() -> !titles(flash.getData()).isEmpty(), 10000);
        assertEquals(List.of("Nina Rossi annonce une tournée en France"), titles(flash.getData()));
        // findViewById returns the first share button in the list's laid-out rows.
        View share = flash.getRecyclerView().findViewById(R.id.share);
        assertTrue(share.performClick());
        // Idling the main looper runs pending posted work, such as a fragment transaction, before
        // the fragments are counted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("the share chooser is shown", 1, count(home.getSupportFragmentManager().getFragments(), EasySharerDialogFragment.class));
    }

    @Test
    public void audiencesListTheirItems() throws Exception {
        HomeActivity home = AppStartTest.startApp();
        AudienceListRecyclerFragment audiences = showInHome(home, AudienceListRecyclerFragment.getInstance("Home"));
        // Only Audience items are counted, so other rows in the list don't affect the figure of
        // three.
        assertEquals(3, count(audiences.getData(), Audience.class));
    }

    /** Job: tapping an audience of the list opens its article. */
    @Test
    public void audienceTapOpensItsArticle() throws Exception {
        HomeActivity home = AppStartTest.startApp();
        AudienceListRecyclerFragment audiences = showInHome(home, AudienceListRecyclerFragment.getInstance("Home"));
        // The wait ends once a title_container row is laid out, since clicking needs a view.
        AppStartTest.runUntil(() -> audiences.getRecyclerView().findViewById(R.id.title_container) != null, 5000);
        assertTrue(audiences.getRecyclerView().findViewById(R.id.title_container).performClick());
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        String intro = "Chaîne 1 arrive en tête avec 6,1 millions de téléspectateurs (28,4 %).";
        // shownTexts comes from another test class. The wait ends once the article's intro text is
        // among the shown texts.
        AppStartTest.runUntil(() -> com.gardenor.puresocle.activities.article.ArticleReadingTest.shownTexts(article.getWindow().getDecorView()).contains(intro), 10000);
        assertTrue(com.gardenor.puresocle.activities.article.ArticleReadingTest.shownTexts(article.getWindow().getDecorView()).contains(intro));
    }

    @Test
    public void unreachableServerShowsTheErrorViewAndItsRetryLoadsTheList() throws Exception {
        HomeActivity home = AppStartTest.startApp();
        // The server is stopped before the screen opens, so the first load fails.
        NewsApiServer.stop();
        try {
            LastYearListActivity.openMe(home);
            LastYearListActivity lastYear = next(home, LastYearListActivity.class);
            assertTrue("the error view is shown", errorShown(lastYear));
            View retry = lastYear.findViewById(R.id.try_again);
            // A failed load must offer try_again, unlike an empty result.
            assertTrue("with its retry", retry.isShown());
            NewsApiServer.start(0);
            // The restart may pick a new port, so the base URL is set before the retry sends its
            // request.
            ApiClient.setBaseUrl(NewsApiServer.baseUrl());
            retry.performClick();
            // The retry reloads the list, and the wait ends once the two items of last year have
            // arrived.
            AppStartTest.runUntil(() -> data(lastYear) != null && !data(lastYear).isEmpty(), 10000);
            assertEquals(2, titles(data(lastYear)).size());
            assertTrue("the error view is gone", !errorShown(lastYear));
        } finally {
            // Runs even when an assertion fails while the server is stopped, so later tests find
            // it running.
            NewsApiServer.start(0);
        }
    }

    /** The search result's row of this type, once it has loaded. */
    static EasyRecyclerFragment<?> loadedRow(FragmentActivity activity, Class<?> type) {
        // The fragment must be of the given type, visible, and hold non-empty data; otherwise
        // null, so the method can be polled.
        for (Fragment f : allFragments(activity)) {
            if (type.isInstance(f) && f.isVisible() && ((EasyRecyclerFragment<?>) f).getData() != null
                    && !((EasyRecyclerFragment<?>) f).getData().isEmpty()) {
                return (EasyRecyclerFragment<?>) f;
            }
        }
        return null;
    }

    @Test
    public void searchScreenShowsPeoplePhotosVideosAndArticles() throws Exception {
        HomeActivity home = AppStartTest.startApp();
        SearchActivity.openMe(home, "Léa");
        SearchActivity search = next(home, SearchActivity.class);
        // The wait covers the photo and video rows. The people row is read afterwards without its
        // own wait.
        AppStartTest.runUntil(() -> loadedRow(search, SearchPictureHorizontalListRecyclerFragment.class) != null
                && loadedRow(search, SearchVideoHorizontalListRecyclerFragment.class) != null, 10000);
        EasyRecyclerFragment<?> people = loadedRow(search, SearchEntityHorizontalListRecyclerFragment.class);
        // The first person of the result is checked by name.
        assertEquals("Léa Martin", ((Entity) people.getData().get(0)).getName());
        assertEquals(2, count(loadedRow(search, SearchPictureHorizontalListRecyclerFragment.class).getData(), Media.class));
        assertEquals(1, count(loadedRow(search, SearchVideoHorizontalListRecyclerFragment.class).getData(), Media.class));
        ViewGroup left = search.findViewById(R.id.articles_container_left);
        ViewGroup right = search.findViewById(R.id.articles_container_right);
        // The two article containers together hold one child per article of the query.
        assertEquals("the query's two articles in two columns", 2, left.getChildCount() + right.getChildCount());

        // The tap searches only the people row's view, so it hits an Entity tag there and not
        // elsewhere.
        assertTrue(tapFirst(people.getView(), Entity.class));
        assertEquals(PeopleActivity.class.getName(), nextScreen(search));
        // The first article tag found in the left column is tapped.
        assertTrue(tapFirst(left, NewsBase.class));
        assertEquals(ArticleActivity.class.getName(), nextScreen(search));
        // The articles header opens the full article list for the same query.
        findHeader(search.getWindow().getDecorView(), search.getString(R.string.search_articles_title)).performClick();
        ArticleListActivity all = next(search, ArticleListActivity.class);
        assertEquals(2, data(all).size());
    }

    @Test
    public void searchWithoutResultShowsOnlyTheEmptyView() throws Exception {
        HomeActivity home = AppStartTest.startApp();
        SearchActivity.openMe(home, "zzqqxx");
        SearchActivity search = next(home, SearchActivity.class);
        assertTrue("the empty view is shown", errorShown(search));
        assertEquals(search.getString(R.string.list_empty_title), ((TextView) search.findViewById(R.id.error_title)).getText().toString());
        // The three rows are hidden, and the left article column is not in the layout at all.
        assertTrue("no row", !search.findViewById(R.id.entity_container).isShown() && !search.findViewById(R.id.images_container).isShown()
                && !search.findViewById(R.id.videos_container).isShown() && search.findViewById(R.id.articles_container_left) == null);
    }

    @Test
    public void authorListsTheAuthorsArticles() throws Exception {
        HomeActivity home = AppStartTest.startApp();
        // The author is parsed from JSON with Gson, including a nested social_network object.
        AuthorActivity.openMe(home, new Gson().fromJson("{\"id\":1,\"firstname\":\"Camille\",\"lastname\":\"Durand\","
                + "\"social_network\":{\"url\":\"https://www.example.com/camille\",\"nickname\":\"@camille\"}}", Author.class));
        AuthorActivity author = next(home, AuthorActivity.class);
        assertEquals(List.of("Dans les coulisses d'un tournage en Islande", "Les séries à ne pas manquer cet hiver"), titles(data(author)));
        // The first view in the window with a NewsBase tag is tapped, which is the first article
        // of the list.
        assertTrue(tapFirst(author.getWindow().getDecorView(), NewsBase.class));
        Intent article = shadowOf(author).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        // BundleManager reads the intent's extras: a token under which ParcelableDataStore holds
        // the shown list, and the index of the tapped item.
        BundleManager extras = new BundleManager().from(article);
        List<Parcelable> shown = ParcelableDataStore.getInstance().getData(extras.extractStoreToken());
        // The stored list holds ids 1013 and 1014 in order, and the index points at 1013, the
        // first item, which is the one tapFirst tapped.
        assertEquals("the author's two articles, at the tapped one", List.of(1013L, 1014L, 1013L),
                List.of(((NewsBase) shown.get(0)).getId(), ((NewsBase) shown.get(1)).getId(), ((NewsBase) shown.get(extras.extractIndex())).getId()));
    }

    @Test
    public void cinemaListsItsArticlesAndTheMoviesRowOpensAFilm() throws Exception {
        HomeActivity home = AppStartTest.startApp();
        // The six titles are compared in the order the cinema list shows them.
        CinemaSectionsVerticalNewsGridRecyclerFragment cinema = showInHome(home, CinemaSectionsVerticalNewsGridRecyclerFragment.getInstance());
        assertEquals(List.of("Festival de Deauville : le palmarès complet", "Les sorties de la semaine en salles", "Box-office : les entrées de la semaine",
                "Un classique restauré revient au cinéma", "Trois premiers films remarqués à Annecy", "Le retour des ciné-concerts en plein air"), titles(cinema.getData()));
        PackageInfo partner = new PackageInfo();
        partner.packageName = home.getResources().getStringArray(R.array.partner_apps)[0];
        // A PackageInfo named after the first partner_apps entry is installed in the shadow
        // package manager before the movie cell is tapped.
        shadowOf(home.getPackageManager()).installPackage(partner);
        // Each round scrolls 300 px until a MovieViewHolder row is laid out.
        AppStartTest.runUntil(() -> {
            cinema.getRecyclerView().scrollBy(0, 300);
            return firstMovieCell(cinema.getRecyclerView()) != null;
        }, 10000);
        assertTrue(firstMovieCell(cinema.getRecyclerView()).performClick());
        Intent film = shadowOf(home).getNextStartedActivity();
        assertEquals("the film's page", WebViewActivity.class.getName(), film.getComponent().getClassName());
        // The film page's address is read back from the intent's extras through
        // BundleManager.extractUri and compared as a string.
        assertEquals("http://127.0.0.1:8080/film/fichefilm_gen_cfilm=7001.html", String.valueOf(new BundleManager().from(film).extractUri()));
    }

    static View firstMovieCell(View v) {
        // In each RecyclerView, the holders of the laid-out children are checked first. The search
        // then still descends into every child, so a movie row nested in another list is found
        // too.
        if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildViewHolder(list.getChildAt(i)) instanceof MovieViewHolder) return list.getChildAt(i);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = firstMovieCell(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
