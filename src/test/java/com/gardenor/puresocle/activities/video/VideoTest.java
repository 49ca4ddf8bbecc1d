/*
 * Drives the app under Robolectric from the home list to VideoActivity and checks which player
 * opens and how it behaves. A local news API server runs for the whole class. homeVideoCell
 * scrolls the home list until a bound video cell shows, tap clicks it and builds the activity from
 * the intent it started, and corePlayer or legacyPlayerOfHomeVideo pull the player out. Media with
 * a Dailymotion id go to the Dailymotion fragment, where playback, mute and timed analytics are
 * checked. With the id cleared, the legacy ExoPlayer fragment is checked against VAST answers from
 * a small HTTP server on a fixed local port, which each test stops in a finally block.
 */
package com.gardenor.puresocle.activities.video;

import static com.gardenor.puremedia.AppStartTest.findFirst;
import static com.gardenor.puremedia.AppStartTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dailymotion.android.player.sdk.PlayerWebView;
import com.gardenor.core.player.PlayerFragment;
import com.gardenor.core.player.dailymotion.DailymotionPlayerFragment;
import com.gardenor.puremedia.AppStartTest;
import com.gardenor.puremedia.activities.home.HomeActivity;
import com.gardenor.puresocle.utils.PlayerUtil;
import com.gardenor.puresoclesdk.model.object.Media;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CopyOnWriteArrayList;

import newsapi.NewsApiServer;

/** VideoActivity reached from the home's video cells: the player it opens for the cell's video. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoTest {

    /**
     * Started once for the whole class and stopped after the last test, so every test shares one
     * server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        NewsApiServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        NewsApiServer.stop();
    }

    /** The first shown view whose tag is a video Media (a bound video cell). */
    static View findVideoCell(View v) {
        // The view itself is checked before its children, so a matching group wins over anything
        // inside it; isShown also requires every ancestor to be visible, so cells in hidden
        // subtrees are never returned.
        if (v.isShown() && v.getTag() instanceof Media && ((Media) v.getTag()).isVideo()) return v;
        if (v instanceof ViewGroup) {
            // Depth-first in child order: the first match is returned and the remaining children
            // are not searched; null means no shown video cell under v.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findVideoCell(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Starts the app, scrolls the home to its videos row and returns a video cell. */
    public static View homeVideoCell() throws Exception {
        HomeActivity home = AppStartTest.startApp();
        RecyclerView list = (RecyclerView) findFirst(home.getWindow().getDecorView(), RecyclerView.class);
        // A one-slot array lets the runUntil lambda store the cell, since a captured local must be
        // effectively final.
        final View[] cell = new View[1];
        // Stops as soon as a cell is found; each position is scrolled to and given up to 1500 of
        // runUntil's timeout to bind, e.g. a videos row at position 3 is reached only after
        // positions 0 to 2 have each waited out that limit.
        for (int i = 0; i < list.getAdapter().getItemCount() && cell[0] == null; i++) {
            list.scrollToPosition(i);
            runUntil(() -> (cell[0] = findVideoCell(list)) != null, 1500);
        }
        assertNotNull("the home shows a video cell", cell[0]);
        return cell[0];
    }

    /** Taps the cell and starts the screen it opens. */
    public static VideoActivity tap(View cell) {
        // The shadow records the activity the click starts instead of launching it.
        cell.performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call would
        // return the next one or null.
        Intent next = shadowOf((Activity) cell.getContext()).getNextStartedActivity();
        assertNotNull("the video cell opens a screen", next);
        assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and visible, so the activity's fragments
        // are attached before it is returned.
        return Robolectric.buildActivity(VideoActivity.class, next).setup().get();
    }

    /**
     * Returns the first fragment in the activity's manager that is a core PlayerFragment, or null
     * when none is attached.
     */
    public static PlayerFragment corePlayer(VideoActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PlayerFragment) return (PlayerFragment) f;
        }
        return null;
    }

    @Test
    public void videoCellOpensPlayerPlayingThatVideoAndControlsChangeState() throws Exception {
        View cell = homeVideoCell();
        Media media = (Media) cell.getTag();
        VideoActivity activity = tap(cell);
        PlayerFragment player = corePlayer(activity);
        // instanceof is false for null, so a missing player also fails here with this message.
        assertTrue("a video with a Dailymotion id plays in the Dailymotion player", player instanceof DailymotionPlayerFragment);
        // runUntil only waits; the assertion after it is what fails if playback never started
        // within the limit.
        runUntil(() -> player.playerInterface.isPlaying(), 5000);
        assertTrue("the video plays at once", player.playerInterface.isPlaying());
        PlayerWebView web = (PlayerWebView) findFirst(player.getView(), PlayerWebView.class);
        // The web player must have loaded exactly the id read from the tapped cell's Media.
        assertEquals(media.getDailyMotionId(), web.getLoadedParam("video"));
        assertEquals(PlayerFragment.DEDICATED, player.getCurrentMode());

        // The same button toggles: the first click pauses, the second resumes.
        player.binding.playerControls.controlsPlayPause.performClick();
        runUntil(() -> !player.playerInterface.isPlaying(), 2000);
        assertFalse("pause stops the video", player.playerInterface.isPlaying());
        player.binding.playerControls.controlsPlayPause.performClick();
        runUntil(() -> player.playerInterface.isPlaying(), 2000);
        assertTrue("play resumes it", player.playerInterface.isPlaying());

        // Reading the state first keeps the check independent of the default mute setting: only a
        // flip is required, in the fragment and in the web player alike.
        boolean muted = player.isMute();
        player.binding.playerControls.controlsMute.performClick();
        runUntil(() -> player.isMute() != muted, 2000);
        assertEquals(!muted, player.isMute());
        assertEquals(!muted, web.isMuted());
    }

    /** Job: two quick taps on mute settle on the state last tapped, and the main thread idles again. */
    @Test
    public void twoQuickMuteTapsLeaveTheStateLastTapped() throws Exception {
        PlayerFragment player = corePlayer(tap(homeVideoCell()));
        runUntil(() -> player.playerInterface.isPlaying(), 5000);
        boolean muted = player.isMute();
        // Both clicks run before any main-looper task, so the handling of the second overlaps the
        // first.
        player.binding.playerControls.controlsMute.performClick();
        player.binding.playerControls.controlsMute.performClick();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs queued tasks one at a time, at most 100, so work that keeps re-posting itself ends
        // the loop instead of hanging the test, and the idle assertion then fails.
        for (int i = 0; i < 100 && !looper.isIdle(); i++) looper.runOneTask();
        assertTrue("the taps settle", looper.isIdle());
        // Two toggles cancel out, so the expected state is the one read before tapping.
        assertEquals(muted, player.isMute());
        assertEquals(muted, ((PlayerWebView) findFirst(player.getView(), PlayerWebView.class)).isMuted());
    }

    /** Job: the Dailymotion video shows its duration and plays to its end: the start tag at its first second,
     *  quartile tags at their points,
     *  the post-roll preview 10 s before the end, then the end event. */
    @Test
    public void dailymotionVideoShowsItsDurationAndPlaysToItsEnd() throws Exception {
        // Serves a VAST answer with one linear creative for the post-roll request; the request
        // list is not read here.
        HttpServer ads = adServer("<VAST version=\"3.0\"><Ad id=\"2\"><InLine><Creatives><Creative><Linear><MediaFiles>"
                + "<MediaFile type=\"video/mp4\">xpostroll</MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>",
                new CopyOnWriteArrayList<>());
        try {
            View cell = homeVideoCell();
            Media media = (Media) cell.getTag();
            // The loop below walks this many whole seconds, and every expected second is derived
            // from it.
            long length = PlayerUtil.INSTANCE.retrieveDurationFromMedia(media);
            PlayerFragment player = corePlayer(tap(cell));
            // Aims the delayed post-roll fetch at the local ad server started above.
            player.fetchDelayedPostRoll("http://127.0.0.1:8089/postroll");
            runUntil(() -> player.playerInterface.isPlaying(), 5000);
            FirebaseAnalytics fa = FirebaseAnalytics.getInstance(player.requireContext());
            // Only events logged after this index, that is once playback has started, are checked.
            int before = fa.getLoggedEvents().size();
            Map<String, Long> at = new LinkedHashMap<>();
            for (long s = 1; s <= length; s++) {
                // Advances the main looper's clock by one second per pass, running everything due;
                // the short sleep lets work on other threads catch up before the checks.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                Thread.sleep(20);
                // Checked at the first second only: the elapsed part reads 00:01 and the total is
                // the Media's own duration text.
                if (s == 1) assertEquals("00:01 / " + media.getDuration(), player.binding.playerControls.controlsTime.getText().toString());
                List<Pair<String, Bundle>> events = fa.getLoggedEvents();
                for (Pair<String, Bundle> e : events.subList(before, events.size())) {
                    // putIfAbsent keeps the first second each event or the preview was seen, so
                    // later repeats cannot move it.
                    if (e.first.startsWith("video_content_")) at.putIfAbsent(e.first, s);
                }
                if (player.binding.postRollPreview.isShown()) at.putIfAbsent("post-roll preview", s);
            }
            Map<String, Long> expected = new LinkedHashMap<>();
            expected.put("video_content_starts", 1L);
            // Quartiles are rounded up to whole seconds: for a 61 s video, 25% is ceil(15.25)=16,
            // 50% ceil(30.5)=31, 75% ceil(45.75)=46, the preview at 51 and the end at 61.
            expected.put("video_content_play_25", (long) Math.ceil(length / 4.0));
            expected.put("video_content_play_50", (long) Math.ceil(length / 2.0));
            expected.put("video_content_play_75", (long) Math.ceil(length * 3 / 4.0));
            expected.put("post-roll preview", length - 10);
            expected.put("video_content_finish", length);
            // Map equality ignores insertion order, but any missing, extra or late-seen entry
            // breaks it.
            assertEquals(expected, at);
            // the content tags name the video's entity in dimension 20 as its screen does: id_name
            Map<String, String> starts = null;
            // Keeps the last sent hit with category video_content and action starts.
            for (Map<String, String> hit : com.gardenor.analytics.TagManager.INSTANCE.getTracker().getSentHits()) {
                if ("video_content".equals(hit.get("&ec")) && "starts".equals(hit.get("&ea"))) starts = hit;
            }
            // Custom dimension 20 must read the first entity's id and name joined by an
            // underscore, e.g. 12_People.
            assertEquals(media.getEntities().get(0).getId() + "_" + media.getEntities().get(0).getName(), starts.get("&cd20"));
        } finally {
            ads.stop(0);
        }
    }

    /** The stand-in ad server of the preroll ad unit setting (http://127.0.0.1:8089/gampad/ads...). */
    static HttpServer adServer(String vastAnswer, List<String> requests) throws Exception {
        // Bound to loopback on a fixed port with the default backlog; a server left running makes
        // the next create fail to bind, so callers stop it in finally.
        HttpServer ads = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
        // Every path gets the same answer; each request URI, path plus query, is recorded first so
        // tests can count and inspect ad calls.
        ads.createContext("/", ex -> {
            requests.add(ex.getRequestURI().toString());
            byte[] vast = vastAnswer.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/xml");
            // The length is the UTF-8 byte count, not the character count, so the declared length
            // matches what is written.
            ex.sendResponseHeaders(200, vast.length);
            ex.getResponseBody().write(vast);
            ex.close();
        });
        // The default executor runs handlers on the server's own thread, so the list passed in
        // must allow concurrent use, as the callers' CopyOnWriteArrayList does.
        ads.start();
        return ads;
    }

    /** Opens a home video cell's video as if it had no Dailymotion id: the legacy player's ExoPlayer. */
    static Player legacyPlayerOfHomeVideo(Media[] opened) throws Exception {
        View cell = homeVideoCell();
        // The opened Media goes back through the one-slot array, because the method already
        // returns the player.
        Media media = opened[0] = (Media) cell.getTag();
        String dailymotionId = media.getDailyMotionId();
        // An empty id sends the tap to the legacy player.
        media.setDailyMotionId("");
        VideoActivity activity;
        // The finally restores the id even when tap fails an assertion.
        try {
            activity = tap(cell);
        } finally {
            media.setDailyMotionId(dailymotionId); // the cached list is shared with the other tests
        }
        assertTrue("no Dailymotion id: the legacy player", activity.getSupportFragmentManager().getFragments().get(0)
                instanceof com.gardenor.webediads.player.fragments.PlayerFragment);
        PlayerView view = (PlayerView) findFirst(activity.getWindow().getDecorView(), PlayerView.class);
        // Waits until the view has a player holding at least one media item; the player is
        // returned as it stands once that holds.
        runUntil(() -> view.getPlayer() != null && view.getPlayer().getMediaItemCount() > 0, 10000);
        return view.getPlayer();
    }

    @Test
    public void videoWithoutDailymotionIdPlaysVastPrerollThenContentInLegacyPlayer() throws Exception {
        List<String> adRequests = new CopyOnWriteArrayList<>();
        // Trailing slashes are stripped before joining, so a base ending in /api/ gives
        // .../api/videos/preroll.mp4 with a single slash.
        String adFile = NewsApiServer.baseUrl().replaceAll("/+$", "") + "/videos/preroll.mp4";
        // The MediaFile text has spaces around the URL, so the later equality requires them to be
        // trimmed.
        HttpServer ads = adServer("<VAST version=\"3.0\"><Ad id=\"1\"><InLine><Creatives><Creative><Linear>"
                + "<MediaFiles><MediaFile type=\"video/mp4\"> " + adFile + " </MediaFile></MediaFiles>"
                + "</Linear></Creative></Creatives></InLine></Ad></VAST>", adRequests);
        try {
            Media[] media = new Media[1];
            Player player = legacyPlayerOfHomeVideo(media);
            // Exactly one ad call, counted from the URIs the server's handler recorded.
            assertEquals("the ad URL is asked once", 1, adRequests.size());
            assertTrue(adRequests.get(0), adRequests.get(0).startsWith("/gampad/ads?iu=/preroll/video"));
            // Two items in order: the preroll at index 0, then the content URL from the opened
            // Media.
            assertEquals(2, player.getMediaItemCount());
            assertEquals("the preroll first", adFile, player.getMediaItemAt(0).playbackProperties.uri.toString());
            assertEquals("then the video", media[0].getUrl(), player.getMediaItemAt(1).playbackProperties.uri.toString());
            assertTrue(player.getPlayWhenReady());
        } finally {
            ads.stop(0);
        }
    }

    @Test
    public void emptyVastAnswerPlaysTheVideoAlone() throws Exception {
        List<String> adRequests = new CopyOnWriteArrayList<>();
        // A VAST root with no Ad element: a valid answer without fill.
        HttpServer ads = adServer("<VAST version=\"3.0\"/>", adRequests);
        try {
            Media[] media = new Media[1];
            Player player = legacyPlayerOfHomeVideo(media);
            // The ad call is still made once even though it returns no ad.
            assertEquals(1, adRequests.size());
            assertEquals("no fill: only the video", 1, player.getMediaItemCount());
            assertEquals(media[0].getUrl(), player.getMediaItemAt(0).playbackProperties.uri.toString());
            assertTrue(player.getPlayWhenReady());
        } finally {
            ads.stop(0);
        }
    }
}
