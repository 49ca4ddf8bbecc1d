/*
 * Tests the home feed, its paging, the drawer's tag items and the edito and tag lists, each opened
 * through AppStartTest.startApp. The NewsApiServer behind them reads a temporary copy of the
 * default data set with EXTRA_ARTICLES generated articles added. ObservableCache keeps answers in
 * a static singleton, so the @Before hook clears its instance field before every test, and the
 * @AfterClass hook clears it once more after the server stops. homeData, count, hasSection and
 * titles read the HomeFragment's item list, which mixes section rows with NewsBase items.
 * findHeader, count and titles are also imported by ListScreensTest.
 */
package com.gardenor.puremedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.recycler.fragments.EasyRecyclerFragment;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puremedia.activities.home.HomeActivity;
import com.gardenor.puresocle.activities.home.edito.EditoListActivity;
import com.gardenor.puresocle.data.sections.models.PureSectionEdito;
import com.gardenor.puresocle.data.sections.models.PureSectionRecycler;
import com.gardenor.puresocle.fragments.home.HomeFragment;
import com.gardenor.puresocle.fragments.listings.edito.MenuEditoVerticalGridRecyclerFragment;
import com.gardenor.puresocle.views.headers.ListingHeader;
import com.gardenor.puresoclesdk.api.classic.ApiClient;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.google.android.material.navigation.NavigationView;
import com.gardenor.puresoclesdk.model.container.FeedHome;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import newsapi.NewsApiServer;

/**
 * The home (sections, paging), the drawer's tag items and an empty tag, from the app's start, fed
 * by the news-API stand-in whose data set gets 70 more "People" (tag 14) articles so the home has
 * more than one page (60 news a page) and room for its edito sections.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

    /**
     * With 60 news per page, the 70 added articles push the feed past one page. Together with the
     * 7 news the default set puts in the list, the full feed holds 77, which is the figure the
     * paging tests assert.
     */
    static final int EXTRA_ARTICLES = 70;

    @BeforeClass
    public static void startServer() throws Exception {
        // The default directory is copied rather than edited, so classes that start the server
        // without the property still read the original files.
        Path dir = Files.createTempDirectory("newsapi-home");
        // Files are copied flat by name, and only the copy of articles.json is rewritten
        // afterwards.
        for (File f : new File(NewsApiServer.DEFAULT_DATA_DIR).listFiles()) {
            Files.copy(f.toPath(), dir.resolve(f.getName()));
        }
        JsonArray articles = JsonParser.parseString(new String(Files.readAllBytes(dir.resolve("articles.json")), StandardCharsets.UTF_8)).getAsJsonArray();
        for (int i = 0; i < EXTRA_ARTICLES; i++) {
            JsonObject a = new JsonObject();
            // Ids run from 5000 to 5069 and titles from "Dépêche 0" to "Dépêche 69".
            a.addProperty("id", 5000 + i);
            a.addProperty("title", "Dépêche " + i);
            a.addProperty("surtitle", "People");
            JsonArray tags = new JsonArray();
            tags.add(14);
            a.add("tags", tags);
            // Each added article is one hour older than the one before, from 200 to 269 hours.
            a.addProperty("age_hours", 200 + i);
            articles.add(a);
        }
        Files.write(dir.resolve("articles.json"), articles.toString().getBytes(StandardCharsets.UTF_8));
        // The property is set before start(0) so that the server reads the copy. stopServer clears
        // it after stop.
        System.setProperty(NewsApiServer.DATA_PROPERTY, dir.toString());
        NewsApiServer.start(0);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        NewsApiServer.stop();
        System.clearProperty(NewsApiServer.DATA_PROPERTY);
        // the answers of the larger data set are not left to the next test classes
        new HomeListsTest().freshCache();
    }

    /** Answers cached by other test classes (other data) are dropped: the cache starts empty. */
    @Before
    public void freshCache() throws Exception {
        // The private static field is reached by reflection. In set(null, null), the first null is
        // the target object, which is ignored for a static field, and the second null is the new
        // value.
        Field instance = ObservableCache.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static List<Parcelable> homeData(HomeActivity home) {
        // This assumes the content frame still holds the HomeFragment that startApp showed. After
        // a drawer item replaces the fragment, this cast would throw.
        HomeFragment fragment = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_content_fragment);
        return fragment.getData();
    }

    static int count(List<?> items, Class<?> type) {
        int n = 0;
        for (Object o : items) {
            if (type.isInstance(o)) n++;
        }
        return n;
    }

    static boolean hasSection(List<Parcelable> items, int viewType) {
        for (Object o : items) {
            // Only PureSectionRecycler items carry a view type, and it is compared with the R.id
            // values the tests pass in.
            if (o instanceof PureSectionRecycler && ((PureSectionRecycler) o).getViewType() == viewType) return true;
        }
        return false;
    }

    static List<String> titles(List<?> items) {
        List<String> titles = new ArrayList<>();
        for (Object o : items) {
            // Anything that is not a NewsBase, such as a section row, is skipped, so the result
            // holds only news titles in list order.
            if (o instanceof NewsBase) titles.add(((NewsBase) o).getTitle());
        }
        return titles;
    }

    @Test
    public void homeShowsTheFeedSections() throws Exception {
        HomeActivity home = AppStartTest.startApp();
        List<Parcelable> data = homeData(home);
        assertTrue("sponsored row", hasSection(data, R.id.sections_sponso_news));
        assertTrue("teasers row", hasSection(data, R.id.sections_teaser));
        assertTrue("videos row", hasSection(data, R.id.sections_videos));
        // The sections are separate items in the same list as the news, so counting NewsBase gives
        // exactly the first page of 60.
        assertEquals("three edito rows (top tags)", 3, count(data, PureSectionEdito.class));
        assertEquals("first page of news", 60, count(data, NewsBase.class));
        assertTrue(titles(data).contains("Léa Martin à l'affiche d'un nouveau film d'aventure"));
        // an answer without teasers still gets its videos row, and no teasers row
        List<Parcelable> noTeasers = new ArrayList<>(home.getSections(new Gson().fromJson("{}", FeedHome.class)));
        // getSections is called directly on a FeedHome parsed from "{}", so every field is absent.
        // Its result is copied into a new list before hasSection reads it.
        assertTrue("videos row", hasSection(noTeasers, R.id.sections_videos));
        assertTrue("no teasers row", !hasSection(noTeasers, R.id.sections_teaser));
    }

    @Test
    public void scrollingTheHomeLoadsTheNextPage() throws Exception {
        HomeActivity home = AppStartTest.startApp();
        RecyclerView list = (RecyclerView) AppStartTest.findFirst(home.getWindow().getDecorView(), RecyclerView.class);
        // Each round scrolls 5000 px down so the list's end comes into view and asks for the next
        // page, then runs the looper. The wait stops once more than 60 news are in the data.
        AppStartTest.runUntil(() -> {
            list.scrollBy(0, 5000);
            return count(homeData(home), NewsBase.class) > 60;
        }, 15000);
        // 7 news of the stand-in's own data (its sponsored and last year's are not in the list) plus the 70 added
        assertEquals(7 + EXTRA_ARTICLES, count(homeData(home), NewsBase.class));
        // The edito count stays at 3, so the sections are only built for the first page.
        assertEquals("the edito rows are not repeated by the next page", 3, count(homeData(home), PureSectionEdito.class));
    }

    /** A next page that fails (no network) is asked for again when the user scrolls on. */
    @Test
    public void scrollingOnAfterAFailedNextPageLoadsThatPage() throws Exception {
        HomeActivity home = AppStartTest.startApp();
        RecyclerView list = (RecyclerView) AppStartTest.findFirst(home.getWindow().getDecorView(), RecyclerView.class);
        // Stopping the server makes the next-page request fail. The test waits for a view with the
        // id snackbar_text to appear as the sign of that failure.
        NewsApiServer.stop();
        try {
            AppStartTest.runUntil(() -> {
                list.scrollBy(0, 5000);
                return home.findViewById(R.id.snackbar_text) != null;
            }, 15000);
            assertNotNull("the failed page's snackbar", home.findViewById(R.id.snackbar_text));
        } finally {
            // start(0) may pick a different port, so the ApiClient base URL is set again. Because
            // this runs in finally, later tests get a running server even if the wait above fails.
            NewsApiServer.start(0);
            ApiClient.setBaseUrl(NewsApiServer.baseUrl());
        }
        AppStartTest.runUntil(() -> {
            // A list already at its end does not move on a further scroll down, so each round
            // first scrolls up 500 px and then down again to reach the end anew.
            list.scrollBy(0, -500);
            list.scrollBy(0, 5000);
            return count(homeData(home), NewsBase.class) > 60;
        }, 15000);
        assertEquals(7 + EXTRA_ARTICLES, count(homeData(home), NewsBase.class));
    }

    /** A pull to refresh while the next page still loads shows the first page again, in its order. */
    @Test
    public void refreshWhileTheNextPageLoadsShowsTheFirstPage() throws Exception {
        HomeActivity home = AppStartTest.startApp();
        // The first page's titles are captured in order before any scrolling.
        List<String> firstPage = titles(homeData(home));
        View root = home.getWindow().getDecorView();
        RecyclerView list = (RecyclerView) AppStartTest.findFirst(root, RecyclerView.class);
        // 50 scrolls of 5000 px reach the list's end and send the next-page request without
        // waiting for its answer, so the refresh below overlaps it.
        for (int i = 0; i < 50; i++) list.scrollBy(0, 5000); // the end of the list asks for the next page
        ((EasyRecyclerContainerView<?>) AppStartTest.findFirst(root, EasyRecyclerContainerView.class)).refresh();
        // A condition that is never true simply runs the looper for the full 3 seconds.
        AppStartTest.runUntil(() -> false, 3000); // both answers arrive
        // After both answers, the list must equal the first page again, with no later page
        // appended to it.
        assertEquals(firstPage, titles(homeData(home)));
    }

    @Test
    public void drawerTagItemShowsThatTagsArticlesInItsTheme() throws Exception {
        HomeActivity home = AppStartTest.startApp();
        NavigationView nav = home.findViewById(R.id.nav_view);
        // The activity's listener is called directly, without opening the drawer.
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_sections_series));
        // The wait ends once the content frame holds the tag grid fragment and its data is
        // non-empty.
        AppStartTest.runUntil(() -> {
            Fragment f = home.getSupportFragmentManager().findFragmentById(R.id.home_content_fragment);
            return f instanceof MenuEditoVerticalGridRecyclerFragment && ((EasyRecyclerFragment<?>) f).getData() != null
                    && !((EasyRecyclerFragment<?>) f).getData().isEmpty();
        }, 10000);
        MenuEditoVerticalGridRecyclerFragment f = (MenuEditoVerticalGridRecyclerFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_content_fragment);
        assertEquals(199, f.getEditoId());
        // the two articles of tag 199 ("Royauté"), newest first
        assertEquals(List.of("La princesse Élise en visite officielle", "Il y a un an : le mariage princier"), titles(f.getData()));
        // The toolbar colour is polled for up to 5 seconds before the assertion, so that a colour
        // applied after the list loads is still seen.
        AppStartTest.runUntil(() -> home.getToolbar().getBackground() instanceof ColorDrawable
                && ((ColorDrawable) home.getToolbar().getBackground()).getColor() == 0xFFE8F5E9, 5000);
        assertEquals("toolbar in tag 199's theme colour", 0xFFE8F5E9, ((ColorDrawable) home.getToolbar().getBackground()).getColor());
    }

    @Test
    public void editoSectionMoreOpensTheTagList() throws Exception {
        HomeActivity home = AppStartTest.startApp();
        RecyclerView list = (RecyclerView) AppStartTest.findFirst(home.getWindow().getDecorView(), RecyclerView.class);
        List<Parcelable> data = homeData(home);
        int position = -1;
        // The loop stops at the first PureSectionEdito. homeShowsTheFeedSections expects three of
        // them in the same data.
        for (int i = 0; i < data.size() && position < 0; i++) {
            if (data.get(i) instanceof PureSectionEdito) position = i;
        }
        final int editoPosition = position;
        // Scrolling to the row gets it laid out, because findHeader only finds headers that are
        // shown.
        list.scrollToPosition(editoPosition);
        String title = ((PureSectionEdito) data.get(editoPosition)).getTitle();
        AppStartTest.runUntil(() -> findHeader(list, title) != null, 5000);
        ListingHeader header = findHeader(list, title);
        assertNotNull("the edito row shows its title", header);
        // The click only records the start of EditoListActivity in the home's shadow, which is
        // read on the next line.
        header.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(EditoListActivity.class.getName(), next.getComponent().getClassName());
        long tagId = ((PureSectionEdito) data.get(editoPosition)).getTag().getId();
        EditoListActivity edito = Robolectric.buildActivity(EditoListActivity.class, next).setup().get();
        // The tag list receives the same id as the tag of the tapped edito row.
        assertEquals(tagId, edito.getEditoId());
        AppStartTest.runUntil(() -> listFragmentData(edito) != null && !listFragmentData(edito).isEmpty(), 10000);
        assertTrue(listFragmentData(edito).size() > 0);
    }

    @Test
    public void emptyTagShowsTheEmptyView() throws Exception {
        HomeActivity home = AppStartTest.startApp();
        // tag 910 ("Faits divers") has no article in the data set
        EditoListActivity.openMe(home, 910L);
        // openMe only records an intent in the home's shadow, so the screen is built from that
        // intent here.
        EditoListActivity edito = Robolectric.buildActivity(EditoListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        AppStartTest.runUntil(() -> edito.findViewById(R.id.error_title) != null && edito.findViewById(R.id.error_title).isShown(), 10000);
        TextView title = edito.findViewById(R.id.error_title);
        assertTrue("the empty view is shown", title != null && title.isShown());
        // The empty state uses the list_empty_title string.
        assertEquals(edito.getString(R.string.list_empty_title), title.getText().toString());
        assertTrue(listFragmentData(edito).isEmpty());
        View retry = edito.findViewById(R.id.try_again);
        // The null check allows a layout that has no try_again view at all.
        assertTrue("an empty result has nothing to retry", retry == null || !retry.isShown());

        NewsApiServer.stop();
        try {
            ((EasyRecyclerContainerView<?>) AppStartTest.findFirst(edito.getWindow().getDecorView(), EasyRecyclerContainerView.class)).refresh();
            // With the server stopped, the refresh fails, and unlike the empty result above, the
            // error view must now show try_again.
            AppStartTest.runUntil(() -> edito.findViewById(R.id.try_again).isShown(), 10000);
            assertTrue("a refresh that fails (no network) can be retried", edito.findViewById(R.id.try_again).isShown());
        } finally {
            NewsApiServer.start(0);
            ApiClient.setBaseUrl(NewsApiServer.baseUrl());
        }
    }

    /** The shown title bar of the row with this title. */
    static ListingHeader findHeader(View root, String title) {
        // The title is trimmed and compared exactly. A header that is not shown is skipped, but
        // its children are still searched.
        if (root instanceof ListingHeader && root.isShown()
                && title.equals(String.valueOf(((ListingHeader) root).getTextViewTitle().getText()).trim())) {
            return (ListingHeader) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                ListingHeader found = findHeader(((android.view.ViewGroup) root).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }

    static List<?> listFragmentData(androidx.fragment.app.FragmentActivity activity) {
        // Only fragments added directly to the activity are searched, not nested ones. The method
        // returns null when there is none, and the fragment's data itself may also be null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof EasyRecyclerFragment) return ((EasyRecyclerFragment<?>) f).getData();
        }
        return null;
    }
}
