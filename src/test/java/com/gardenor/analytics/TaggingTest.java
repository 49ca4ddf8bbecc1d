/*
 * Robolectric tests of the app's tagging, run against a local news API server started once for the
 * class. One test starts the app, taps a home video and a drawer section, and checks the GA screen
 * hits, the Firebase screen_view event and an added eStat streaming tagger. Another turns on a
 * debug build that points at a local log server and checks the hits mirrored there. Two more send
 * an event through EventTracker, one to a local pixel server and one to a closed port. Hits are
 * read from the tracker kept by TagManager, counted from mark() on.
 */
package com.gardenor.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.gardenor.puremedia.AppStartTest;
import com.gardenor.puremedia.activities.home.HomeActivity;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.video.VideoActivity;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sun.net.httpserver.HttpServer;

import fr.mediametrie.mesure.library.android.Estat;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import logserver.LogServer;
import newsapi.NewsApiServer;
import tv.melsadex.teadsevent.EventTracker;
import tv.melsadex.teadsevent.model.Event;

/**
 * Tagging from the app's start: the home, a list and a video send their screen and event tags
 * through TagManager to the GA, Firebase and eStat stand-ins; in debug mode the tags are mirrored
 * to the log server; the event tracker sends its pixels over OkHttp.
 */
@RunWith(RobolectricTestRunner.class)
public class TaggingTest {


    /**
     * One server serves the whole class and is stopped in stopServer.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        NewsApiServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        NewsApiServer.stop();
    }

    /**
     * Empties hits left in the log server by an earlier test, so
     * debugBuildMirrorsTagsToTheLogServer sees only its own.
     */
    @Before
    public void clearLogServer() {
        LogServer.clear();
    }

    /**
     * Undoes the debug test: stops the log server and reinitialises TagManager with false, so
     * later tests start from the same tagging setup.
     */
    @After
    public void leaveDebug() {
        Context context = ApplicationProvider.getApplicationContext();
        LogServer.stop();
        TagManager.init(context, false);
    }

    @Test
    public void homeListAndVideoSendTheirScreenAndEventTags() throws Exception {
        // Taken before the app starts, so screens() sees only this test's hits even when the
        // tracker already holds hits from earlier tests.
        mark();
        // Counts the taggers registered so far; the video must add at least one more.
        int streamingBefore = Estat.getStreamingTaggers().size();
        HomeActivity home = AppStartTest.startApp();
        assertTrue(screens().toString(), screens().contains("Home"));

        // a cell of the home's video section opens the video screen
        RecyclerView videos = videoSection(home);
        assertNotNull("the home shows its video section", videos);
        // Under Robolectric the click only records the VideoActivity intent; the activity is built
        // from that intent below.
        videos.getChildAt(0).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), open.getComponent().getClassName());
        // Counts the Firebase events logged before the video starts, so fa.get(faBefore) is the
        // video's first event, its screen view.
        int faBefore = TagManager.INSTANCE.getFirebaseAnalytics().getLoggedEvents().size();
        Robolectric.buildActivity(VideoActivity.class, open).setup();
        AppStartTest.runUntil(() -> screens().contains("Video"), 5000);

        // Takes the last Video screenview. Its &cd22 must be the origin screen, Home, and its
        // &cd17 a non-empty title.
        Map<String, String> videoScreen = lastScreen("Video");
        assertNotNull(screens().toString(), videoScreen);
        assertEquals("the origin goes in dimension 22", "Home", videoScreen.get("&cd22"));
        assertTrue("the title goes in dimension 17", videoScreen.get("&cd17") != null && !videoScreen.get("&cd17").isEmpty());
        List<Pair<String, Bundle>> fa = TagManager.INSTANCE.getFirebaseAnalytics().getLoggedEvents();
        Pair<String, Bundle> faScreen = fa.get(faBefore);
        assertEquals(FirebaseAnalytics.Event.SCREEN_VIEW, faScreen.first);
        assertEquals("Video", faScreen.second.getString(FirebaseAnalytics.Param.SCREEN_NAME));
        assertEquals("Home", faScreen.second.getString("videoDisplayContext"));
        assertTrue("the video is measured by eStat streaming", Estat.getStreamingTaggers().size() > streamingBefore);

        // a section of the drawer: its list tags its screen
        home.findViewById(R.id.nav_sections_series).performClick();
        AppStartTest.runUntil(() -> screens().contains("Series"), 5000);
        assertTrue(screens().toString(), screens().contains("Series"));
    }

    @Test
    public void debugBuildMirrorsTagsToTheLogServer() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // Port 0 here yields the real port, which goes into the analyticsServer preference below.
        int port = LogServer.start(0);
        // a debug build, with the log server chosen in the analytics settings
        context.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // Uses commit() rather than apply(), so the write has finished before the initializer
        // runs.
        context.getSharedPreferences("analytics", Context.MODE_PRIVATE).edit()
                .putString("analyticsServer", "http://127.0.0.1:" + port).commit();
        // a new process runs the manifest's initializers; androidx.startup runs them once per
        // process, and the test JVM keeps one process for all tests, so this start runs it itself
        new AnalyticsInitializer().create(context);

        // Starting the app sends the Home screenview, which must then reach the log server as
        // JSON.
        AppStartTest.startApp();
        AppStartTest.runUntil(() -> LogServer.getHitsJson().contains("\"screenName\":\"Home\""), 5000);

        // The mirrored hits must include a GA hit whose screenName is Home.
        String json = LogServer.getHitsJson();
        assertTrue(json, json.contains("\"type\":\"GA\""));
        assertTrue(json, json.contains("\"screenName\":\"Home\""));
    }

    @Test
    public void eventTrackerCallsTheEventUrlWithTheUserAgent() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The server's handler thread writes this list and the test thread reads it, hence a
        // copy-on-write list.
        List<String> agents = new CopyOnWriteArrayList<>();
        // Bound to the loopback address on port 0, so the system picks a free port, which is read
        // back through getAddress().
        HttpServer pixel = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Records the path with its query and the User-Agent header of each request, then answers
        // 204 with no body (length -1).
        pixel.createContext("/", exchange -> {
            agents.add(exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("User-Agent"));
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        pixel.start();
        try {
            String url = "http://127.0.0.1:" + pixel.getAddress().getPort() + "/event?e=start";
            EventTracker.getInstance().sendEvent(context, new Event(url));
            AppStartTest.runUntil(() -> !agents.isEmpty(), 5000);
            // Exactly one request must arrive, so the event is sent once.
            assertEquals(1, agents.size());
            assertTrue(agents.get(0), agents.get(0).startsWith("/event?e=start "));
            // getFirst gives null for a missing header, and the concatenation turns it into "
            // null", so this checks that an agent was sent.
            assertTrue(agents.get(0), !agents.get(0).endsWith(" null"));
        } finally {
            // Stops at once, even when an assertion failed.
            pixel.stop(0);
        }
    }

    @Test
    public void unreachableEventUrlIsLoggedAsError() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        int port;
        // Binding and then closing a ServerSocket on port 0 leaves a loopback port with nothing
        // listening, so the event call cannot connect.
        try (ServerSocket closed = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        EventTracker.getInstance().sendEvent(context, new Event("http://127.0.0.1:" + port + "/event"));
        // Waits for EventTracker's error log; its first entry must carry the failure message.
        AppStartTest.runUntil(() -> !ShadowLog.getLogsForTag("melsadex#EventTracker").isEmpty(), 5000);
        assertTrue(ShadowLog.getLogsForTag("melsadex#EventTracker").get(0).msg.contains("Unable to send the event"));
    }

    /**
     * Tracker and hit count taken by mark(). hits() starts from markSize only while TagManager
     * still holds that same tracker, and from 0 once it has been replaced.
     */
    private Tracker markTracker;
    private int markSize;

    /** Hits are counted from here on (the stand-in tracker lives as long as the test JVM). */
    private void mark() {
        markTracker = TagManager.INSTANCE.getTracker();
        // A null tracker counts as 0 hits.
        markSize = markTracker == null ? 0 : markTracker.getSentHits().size();
    }

    private List<Map<String, String>> hits() {
        Tracker tracker = TagManager.INSTANCE.getTracker();
        List<Map<String, String>> all = tracker.getSentHits();
        // Example: 12 hits at mark and 15 now on the same tracker gives the last 3, while a new
        // tracker gives all of its hits.
        return all.subList(tracker == markTracker ? markSize : 0, all.size());
    }

    /**
     * Lists, in order, the screen names of the hits since mark() whose &t is screenview, each
     * taken from &cd.
     */
    private List<String> screens() {
        List<String> names = new java.util.ArrayList<>();
        for (Map<String, String> hit : hits()) {
            if ("screenview".equals(hit.get("&t"))) {
                names.add(hit.get("&cd"));
            }
        }
        return names;
    }

    /**
     * Keeps overwriting found, so the last matching hit wins; null when nothing matches.
     */
    private Map<String, String> lastScreen(String name) {
        Map<String, String> found = null;
        for (Map<String, String> hit : hits()) {
            if ("screenview".equals(hit.get("&t")) && name.equals(hit.get("&cd"))) {
                found = hit;
            }
        }
        return found;
    }

    /**
     * Scrolls the home list one position at a time until the video section is bound, then waits
     * for its inner list to get children. Returns null if no position holds the section.
     */
    private static RecyclerView videoSection(HomeActivity home) throws InterruptedException {
        RecyclerView list = (RecyclerView) AppStartTest.findFirst(home.findViewById(R.id.home_content_fragment), RecyclerView.class);
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            // The condition is never true, so this just lets the app run for 200 ms and lay out
            // the scroll.
            AppStartTest.runUntil(() -> false, 200);
            View section = list.findViewById(R.id.sections_videos);
            if (section != null) {
                RecyclerView inner = (RecyclerView) AppStartTest.findFirst(section, RecyclerView.class);
                // Gives the inner row up to 3000 ms to lay out its cells.
                AppStartTest.runUntil(() -> inner != null && inner.getChildCount() > 0, 3000);
                return inner;
            }
        }
        return null;
    }
}
