/*
 * Robolectric tests that drive the app's start against a local NewsApiServer and check the news
 * data it loads: the config's skin and tag themes, the home feed's tag sections, the header
 * capping across two starts, the error view and its retry, and the widget's path to an article.
 * One server runs for the whole class. Before each test a step clears five singletons by
 * reflection and reruns the Application's onCreate, so each test starts like a new process.
 * Helpers launch the splash, take the home intent it starts, and search the view tree for lists,
 * toolbars, texts and shown views.
 */
package com.gardenor.puremedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.gardenor.core.application.managers.EasyApplicationStateManager;
import com.gardenor.puremedia.activities.home.HomeActivity;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.activities.home.edito.EditoListActivity;
import com.gardenor.puresocle.activities.splash.SplashActivity;
import com.gardenor.puresocle.crm.CRMManager;
import com.gardenor.puresocle.data.config.ConfigManager;
import com.gardenor.puresocle.data.edito.EditoManager;
import com.gardenor.puresocle.data.header.HeaderCappingManager;
import com.gardenor.puresocle.data.sections.models.PureSection;
import com.gardenor.puresocle.data.sections.models.PureSectionEdito;
import com.gardenor.puresocle.utils.DateUtils;
import com.gardenor.puresocle.widget.WidgetProvider;
import com.gardenor.puresoclesdk.api.classic.ApiClient;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedHome;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import newsapi.NewsApiServer;

/**
 * The news data jobs from the app's start: the config download and its themes, the top tags, the
 * home feed with the header capping on the next start, the error view of a missing server and the
 * widget's start path.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // No test writes the address by hand: each one reads it back with NewsApiServer.baseUrl()
        // when it points ApiClient at the server.
        NewsApiServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        // The error-view test restarts the server in its finally block, so a server is still
        // running when this runs after all tests.
        NewsApiServer.stop();
    }

    /**
     * Each test is a new process: the process-wide singletons that Robolectric keeps between tests
     * are dropped, and the Application's setup runs again with them.
     */
    @Before
    public void newProcess() throws Exception {
        resetSingletons();
        // The order matters: the reset comes first, so whatever the Application sets up in
        // onCreate finds the static fields empty.
        RuntimeEnvironment.getApplication().onCreate();
    }

    /**
     * Each field name must match the declared name exactly (EasyApplicationStateManager uses
     * INSTANCE), or getDeclaredField throws NoSuchFieldException and the test fails in its setup.
     */
    private static void resetSingletons() throws Exception {
        clear(ConfigManager.class, "instance");
        clear(EditoManager.class, "instance");
        clear(CRMManager.class, "instance");
        clear(ObservableCache.class, "instance");
        clear(EasyApplicationStateManager.class, "INSTANCE");
    }

    /**
     * The receiver is null because the field is static, and setAccessible lifts the private access
     * check; on a final field, set would still throw IllegalAccessException.
     */
    private static void clear(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * The unchecked warning comes from the raw FeedHome[1] array, which lets the anonymous
     * subscriber hand the feed out of its callback.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void startDownloadsConfigThemesScreensAndBuildsTopTagSections() throws Exception {
        HomeActivity home = AppStartTest.startApp();
        // the splash's download is kept in ConfigManager and in UserPreferences
        assertEquals("#C2185B", ConfigManager.getInstance().getConfig().getSkin().background);
        // The toolbar colour may be applied after the home is shown, so the test waits up to 5000
        // ms; toolbarColor gives 0 until a ColorDrawable background is set.
        AppStartTest.runUntil(() -> toolbarColor(home) == Color.parseColor("#C2185B"), 5000);
        assertEquals("the home toolbar has the config's skin", Color.parseColor("#C2185B"), toolbarColor(home));

        // the three top tags reach the home's sections, and a tag section opens its tag screen in the tag's theme
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        // Asks for page 1 with at most 60 items for the android platform; the test subscribes to
        // ObservableCache's home observable directly.
        params.platform = "android";
        params.page = 1;
        params.nbMax = 60;
        // A lambda or anonymous class can only capture an effectively final variable, so the
        // result goes in slot 0, and null there means no answer yet.
        FeedHome<NewsBase>[] feed = new FeedHome[1];
        ObservableCache.get().getHome(params).subscribe(new BaseSubscriber<FeedHome<NewsBase>>() {
            @Override
            public void onNext(FeedHome<NewsBase> f) {
                feed[0] = f;
            }

            // Errors are dropped here; a failed request leaves feed[0] null, so the wait below
            // cannot end on its condition.
            @Override
            public void error(Throwable e) {
            }
        });
        AppStartTest.runUntil(() -> feed[0] != null, 10000);
        List<PureSectionEdito> editos = new ArrayList<>();
        // Only PureSectionEdito entries are kept, so other section kinds that getSections returns
        // do not change the expected count of 3.
        for (PureSection section : home.getSections(feed[0])) {
            if (section instanceof PureSectionEdito) {
                editos.add((PureSectionEdito) section);
            }
        }
        assertEquals(3, editos.size());
        // Order matters: the first tag section carries the title, and the next two carry tags 131
        // and 184.
        assertEquals("À la une : People", editos.get(0).getTitle());
        assertEquals(131, editos.get(1).getTag().getId());
        assertEquals(184, editos.get(2).getTag().getId());
        // what the section's header does when tapped
        EditoListActivity.openMe(home, editos.get(0).getTag(), editos.get(0).getTitle(), 0);
        // getNextStartedActivity removes the intent that openMe started from the home, so the tag
        // screen is built from exactly that intent and its extras.
        Intent next = shadowOf(home).getNextStartedActivity();
        EditoListActivity tagScreen = Robolectric.buildActivity(EditoListActivity.class, next).setup().get();
        // The first section's tag has id 14, whose theme is read back below; the wait ends once
        // the tag screen's toolbar carries that theme's colour.
        AppStartTest.runUntil(() -> toolbarColor(tagScreen) == Color.parseColor("#FCE4EC"), 5000);
        assertEquals("the tag screen has tag 14's theme", Color.parseColor("#FCE4EC"), toolbarColor(tagScreen));

        // the next process reads the config back before any download
        resetSingletons();
        // These are the same steps as newProcess, so the two checks below can only pass from what
        // the first start saved, not from objects still in memory.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("#C2185B", ConfigManager.getInstance().getConfig().getSkin().background);
        assertEquals("#FCE4EC", ConfigManager.getInstance().getThemeForTagId(14).getBackgroundColor());
    }

    @Test
    public void homeFeedWelcomesTheFirstSessionAndCapsTheNextOne() throws Exception {
        // startHome returns only once the list has items, so the header state is read after the
        // feed has loaded.
        ActivityController<HomeActivity> first = startHome();
        assertTrue(sectionCount(first.get()) > 0);
        // In this fresh process nothing comes from an earlier session, so the first start expects
        // FIRST.
        assertEquals("the first session asks for the welcome header", HeaderCappingManager.FIRST,
                new HeaderCappingManager(first.get()).getLastSeen());
        // the app goes to the background: the session ends
        first.pause().stop();
        // The count is read with the first home as Context; it must be above 0 for the second
        // start to see an earlier session.
        assertTrue(CRMManager.get().getNumberOfSessions(first.get()) > 0);

        ActivityController<HomeActivity> second = startHome();
        assertTrue(sectionCount(second.get()) > 0);
        // The second start comes right after the stop, well within a day, so NONE is expected.
        assertEquals("back within the day: no capped header", HeaderCappingManager.NONE,
                new HeaderCappingManager(second.get()).getLastSeen());
    }

    /** The header asked for on the next start follows the days since the app went to the background. */
    @Test
    public void cappingFollowsTheDaysInTheBackground() {
        // A zero timestamp, as when nothing was saved, and the current time both map to NONE; noon
        // 2 days ago maps to YESTERDAY, 5 days to THREEDAYS, and 10 days to ONEWEEK.
        assertEquals(HeaderCappingManager.NONE, DateUtils.getCappingSince(0));
        assertEquals(HeaderCappingManager.NONE, DateUtils.getCappingSince(System.currentTimeMillis()));
        assertEquals(HeaderCappingManager.YESTERDAY, DateUtils.getCappingSince(noonDaysAgo(2)));
        assertEquals(HeaderCappingManager.THREEDAYS, DateUtils.getCappingSince(noonDaysAgo(5)));
        assertEquals(HeaderCappingManager.ONEWEEK, DateUtils.getCappingSince(noonDaysAgo(10)));
    }

    /**
     * Example: called at 08:30 with days 2, it returns two days earlier at 12:30, because only the
     * hour is set and the minutes and seconds are kept.
     */
    private static long noonDaysAgo(int days) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -days);
        cal.set(Calendar.HOUR_OF_DAY, 12);
        return cal.getTimeInMillis();
    }

    @Test
    public void missingServerShowsTheErrorViewAndTryAgainLoadsTheSections() throws Exception {
        // The address is captured before the stop so ApiClient can be pointed at a place where
        // nothing listens.
        String deadUrl = NewsApiServer.baseUrl();
        NewsApiServer.stop();
        try {
            ApiClient.setBaseUrl(deadUrl);
            // Unlike startHome, this launch does not wait for sections, since none can arrive
            // without a server.
            HomeActivity home = launchController().get();
            View root = home.getWindow().getDecorView();
            // shownView returns only a view that isShown, so the wait ends when the error view is
            // visible, not merely inflated.
            AppStartTest.runUntil(() -> shownView(root, com.gardenor.puresocle.R.id.try_again) != null, 10000);
            View tryAgain = shownView(root, com.gardenor.puresocle.R.id.try_again);
            assertNotNull("the error view with its try-again button", tryAgain);
            TextView title = (TextView) shownView(root, com.gardenor.puresocle.R.id.error_title);
            assertEquals(home.getString(com.gardenor.puresocle.R.string.error_other_title), title.getText().toString());

            NewsApiServer.start(0);
            // The test reads baseUrl() again instead of reusing deadUrl, so ApiClient follows the
            // restarted server.
            ApiClient.setBaseUrl(NewsApiServer.baseUrl());
            // The click must reload with the new address; the wait ends once the list adapter
            // reports items, and the error view must then be hidden.
            tryAgain.performClick();
            AppStartTest.runUntil(() -> sectionCount(home) > 0, 10000);
            assertTrue("the sections appear", sectionCount(home) > 0);
            assertFalse("the error view is gone", shownView(root, com.gardenor.puresocle.R.id.try_again) != null);
        } finally {
            // This runs even when an assertion fails, so later tests in the class still find a
            // server.
            NewsApiServer.start(0);
        }
    }

    @Test
    public void widgetItemOpensTheHomeAndThatArticle() throws Exception {
        ApiClient.setBaseUrl(NewsApiServer.baseUrl());
        // Registers androidx.startup's InitializationProvider under the app's authority, as the
        // manifest would on a device, so its initializers run before the splash.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.gardenor.puremedia.androidx-startup");
        // The extra is a long, 1001L, under WIDGET_ITEM, which the splash reads as a tap on widget
        // item 1001.
        Intent fromWidget = new Intent(Intent.ACTION_VIEW).setClassName("com.gardenor.puremedia", SplashActivity.class.getName())
                .putExtra(WidgetProvider.WIDGET_ITEM, 1001L);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, fromWidget).setup().get();
        // Both intents the splash starts are queued by the time it finishes.
        AppStartTest.runUntil(splash::isFinishing, 10000);
        // the home is opened first, the article over it
        Intent article = shadowOf(splash).getNextStartedActivity();
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());

        ArticleActivity screen = Robolectric.buildActivity(ArticleActivity.class, article).setup().get();
        String title = "Léa Martin à l'affiche d'un nouveau film d'aventure";
        // hasText compares trimmed TextView text exactly, so the wait ends only once the article's
        // title is bound in the view tree.
        AppStartTest.runUntil(() -> hasText(screen.getWindow().getDecorView(), title), 10000);
        assertTrue("the article of the widget item is shown", hasText(screen.getWindow().getDecorView(), title));
    }

    // ---------------------------------------------------------------------------------------------

    /** The launcher start, as AppStartTest.startApp does, returning the home's controller. */
    private static ActivityController<HomeActivity> startHome() throws Exception {
        ApiClient.setBaseUrl(NewsApiServer.baseUrl());
        ActivityController<HomeActivity> controller = launchController();
        // Callers get a home whose list adapter already has items.
        AppStartTest.runUntil(() -> sectionCount(controller.get()) > 0, 10000);
        return controller;
    }

    /**
     * Unlike startHome, this leaves ApiClient's address as it is and does not wait for data, so it
     * also serves the case with no server.
     */
    private static ActivityController<HomeActivity> launchController() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.gardenor.puremedia.androidx-startup");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.gardenor.puremedia", SplashActivity.class.getName());
        // setup() takes the splash through create, start, postCreate, resume and visible.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the first non-null intent, since
        // getNextStartedActivity removes it and a later poll would not return it again.
        AppStartTest.runUntil(() -> (next[0] = shadowOf(splash.get()).getNextStartedActivity()) != null, 10000);
        assertNotNull("the splash opens the home", next[0]);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next[0]).setup();
        // the splash finished itself: the system stops and destroys it
        splash.pause().stop().destroy();
        return home;
    }

    private static int sectionCount(HomeActivity home) {
        // The first RecyclerView of the tree is used; 0 is returned while the list or its adapter
        // is missing, so waits can poll this before the home has built its list.
        RecyclerView list = (RecyclerView) AppStartTest.findFirst(home.getWindow().getDecorView(), RecyclerView.class);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static int toolbarColor(Activity activity) {
        Toolbar toolbar = (Toolbar) AppStartTest.findFirst(activity.getWindow().getDecorView(), Toolbar.class);
        // 0 stands for no toolbar or a background that is not a plain colour; as transparent
        // black, it never equals the opaque colours the tests wait for.
        return toolbar != null && toolbar.getBackground() instanceof ColorDrawable
                ? ((ColorDrawable) toolbar.getBackground()).getColor() : 0;
    }

    /**
     * Depth-first walk that collects each TextView whose trimmed text equals the target, visiting
     * the whole tree instead of stopping at the first match.
     */
    private static void findTexts(View v, String text, List<TextView> out) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                findTexts(((ViewGroup) v).getChildAt(i), text, out);
            }
        }
    }

    private static boolean hasText(View root, String text) {
        List<TextView> found = new ArrayList<>();
        findTexts(root, text, found);
        return !found.isEmpty();
    }

    /**
     * Depth-first search that returns the first view with the id that isShown, meaning it and all
     * its ancestors are visible and attached; a hidden view with the same id is skipped and the
     * search goes on to later siblings.
     */
    private static View shownView(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownView(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
