/*
 * Robolectric tests, with native graphics, of the core player as the app uses it, run against a
 * news API server started once for the class. openPlayingVideo taps a home video and waits for the
 * player to play. The tests then check the quality dialog and source switching, fullscreen with
 * orientation and back, a diaporama video embedded in its cell and moved to and from the pip
 * container, and the Cast receiver id. openDiaporama loads article 1101 from the cache, picks a
 * video media of its first body element and opens it the way openMe does.
 */
package com.gardenor.core.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dailymotion.android.player.sdk.PlayerWebView;
import com.gardenor.core.player.base.CastOptionsProvider;
import com.gardenor.core.player.model.QualitySource;
import com.gardenor.core.player.model.Video;
import com.gardenor.core.player.model.VideoQuality;
import com.gardenor.core.player.view.PlayerContainerView;
import com.gardenor.core.player.vm.ChoiceItemViewModel;
import com.gardenor.puremedia.AppStartTest;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.diaporama.VerticalDiaporamaActivity;
import com.gardenor.puremedia.activities.home.HomeActivity;
import com.gardenor.puresocle.activities.video.VideoActivity;
import com.gardenor.puresocle.activities.video.VideoTest;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.model.object.News;
import com.google.android.gms.cast.CastMediaControlIntent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import newsapi.NewsApiServer;

/** The core player framework as the app uses it: quality choice, fullscreen, embed mode, cast. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        NewsApiServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        NewsApiServer.stop();
    }

    /**
     * Taps the home video cell, finds the core PlayerFragment of the VideoActivity, and fails
     * unless it plays within 5000 ms.
     */
    private static PlayerFragment openPlayingVideo() throws Exception {
        VideoActivity activity = VideoTest.tap(VideoTest.homeVideoCell());
        PlayerFragment player = VideoTest.corePlayer(activity);
        AppStartTest.runUntil(() -> player.playerInterface.isPlaying(), 5000);
        assertTrue("the video plays", player.playerInterface.isPlaying());
        return player;
    }

    /**
     * The quality button adds the dialog as a child fragment tagged qualityChoice; this waits for
     * it and returns it.
     */
    private static QualityDialogFragment openQualityDialog(PlayerFragment player) throws Exception {
        player.binding.playerControls.controlsQuality.performClick();
        AppStartTest.runUntil(() -> player.getChildFragmentManager().findFragmentByTag("qualityChoice") != null, 2000);
        QualityDialogFragment dialog = (QualityDialogFragment) player.getChildFragmentManager().findFragmentByTag("qualityChoice");
        assertNotNull("the quality button opens the quality dialog", dialog);
        return dialog;
    }

    /**
     * Gives the titles of the dialog's choices in display order, or with selectedOnly just the
     * selected ones.
     */
    private static List<String> titles(QualityDialogFragment dialog, boolean selectedOnly) {
        List<String> out = new ArrayList<>();
        for (ChoiceItemViewModel<QualitySource> item : dialog.getViewModel().getChoices().getValue()) {
            if (!selectedOnly || item.isSelected()) out.add(item.getTitle());
        }
        return out;
    }

    @Test
    public void qualityDialogListsTheVideoQualitiesAndSwitchingReloadsThatSourceWhereItWas() throws Exception {
        PlayerFragment player = openPlayingVideo();
        PlayerWebView web = (PlayerWebView) AppStartTest.findFirst(player.getView(), PlayerWebView.class);
        // sources listed low to high: the dialog shows them high to low
        Video video = new Video("clip", 0L, Arrays.asList(new QualitySource("x360", VideoQuality.QUALITY_360P),
                new QualitySource("x720", VideoQuality.QUALITY_720P)), null, null, null);
        // Plays the two-source video with false as the second argument, then waits until its
        // position reaches 2.
        player.play(video, false);
        AppStartTest.runUntil(() -> player.playerInterface.position() >= 2, 5000);
        // The 360 source comes first and has a url, so it is the one loaded.
        assertEquals("the first source with a URL plays", "x360", web.getLoadedParam("video"));

        QualityDialogFragment dialog = openQualityDialog(player);
        // Index 0 is therefore the 720p choice, which is clicked below.
        assertEquals(Arrays.asList("720p HD", "360p"), titles(dialog, false));
        // Records the position before switching; the new source must resume at or past it.
        double before = player.playerInterface.position();
        // Clicking index 0, the 720p choice, must load x720.
        dialog.getViewModel().getChoices().getValue().get(0).onClick();
        AppStartTest.runUntil(() -> "x720".equals(web.getLoadedParam("video")) && player.playerInterface.isPlaying()
                && player.playerInterface.position() >= before, 5000);
        assertEquals("the chosen source is loaded", "x720", web.getLoadedParam("video"));
        assertTrue("it goes on from where the other stopped", player.playerInterface.position() >= before);
        // The dialog is dismissed after a choice, so the next openQualityDialog makes a new one.
        AppStartTest.runUntil(() -> player.getChildFragmentManager().findFragmentByTag("qualityChoice") == null, 2000);

        // Reopened, the dialog marks only 720p HD as selected.
        assertEquals("the dialog marks the chosen quality", Arrays.asList("720p HD"), titles(openQualityDialog(player), true));
    }

    @Test
    public void fullscreenTurnsToLandscapeAndBackOrRotationEntersIt() throws Exception {
        PlayerFragment player = openPlayingVideo();
        VideoActivity activity = (VideoActivity) player.requireActivity();
        // Entering fullscreen requests sensor landscape; leaving it by back requests sensor
        // portrait.
        player.binding.playerControls.controlsFullscreen.performClick();
        AppStartTest.runUntil(player::isFullscreen, 2000);
        assertTrue(player.isFullscreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());

        // onBackPressed returns true when it used the back press to leave fullscreen.
        assertTrue("back leaves fullscreen first", player.onBackPressed());
        assertFalse(player.isFullscreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());

        // A copy of the current configuration set to landscape and handed straight to the fragment
        // stands for turning the device.
        Configuration land = new Configuration(activity.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        player.onConfigurationChanged(land);
        assertTrue("turning the device enters fullscreen", player.isFullscreen());
    }

    /** Opens the video of diaporama article 1101 (a media of its body only) in a vertical diaporama, as the app's
     *  openMe does; returns it once its player is ready. */
    private static VerticalDiaporamaActivity openDiaporama(Media[] opened) throws Exception {
        HomeActivity home = AppStartTest.startApp();
        List<News> article = new ArrayList<>();
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        // Fetches article 1101 through ObservableCache; subscribe adds it to the list the wait
        // below checks.
        params.id = 1101;
        ObservableCache.get().getNews(params).subscribe(article::add);
        AppStartTest.runUntil(() -> !article.isEmpty(), 10000);
        // Scans the medias of the first body element and keeps the last video one in opened[0].
        // That is both the caller's result and the single item given to openMe.
        for (Media m : article.get(0).getBody().get(0).getMedias()) if (m.isVideo()) opened[0] = m;
        ArrayList<Parcelable> medias = new ArrayList<>();
        medias.add(opened[0]);
        // openMe starts an activity; Robolectric records the intent, and the activity is built
        // from it with setup().
        VerticalDiaporamaActivity.openMe(home, medias, "Diaporama", null, null);
        Intent next = shadowOf(home).getNextStartedActivity();
        VerticalDiaporamaActivity activity = Robolectric.buildActivity(VerticalDiaporamaActivity.class, next).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.diaporama_recycler);
        // Ready once the recycler has a cell and the activity reports its player ready.
        AppStartTest.runUntil(() -> recycler.getChildCount() > 0 && activity.isPlayerReady(), 5000);
        return activity;
    }

    @Test
    public void diaporamaVideoPlaysEmbeddedInItsCell() throws Exception {
        // A one-element array lets openDiaporama hand back the media it opened.
        Media[] media = new Media[1];
        VerticalDiaporamaActivity activity = openDiaporama(media);
        RecyclerView recycler = activity.findViewById(R.id.diaporama_recycler);
        // The player container of the first cell, which holds the video.
        PlayerContainerView cellPlayer = recycler.getChildAt(0).findViewById(R.id.playerView);
        PlayerWebView web = (PlayerWebView) AppStartTest.findFirst(cellPlayer, PlayerWebView.class);
        assertNotNull("the player sits in the video's cell", web);
        // Waits for the WebView player to leave pause, then checks it loaded the media's
        // Dailymotion id.
        AppStartTest.runUntil(() -> !web.getVideoPaused(), 5000);
        assertEquals(media[0].getDailyMotionId(), web.getLoadedParam("video"));
        assertFalse("it plays", web.getVideoPaused());
        // FragmentManager.findFragment climbs from the view to the PlayerFragment that owns it.
        PlayerFragment player = androidx.fragment.app.FragmentManager.findFragment(web);
        // The duration comes from the media data and must be exactly 50.0, with no tolerance.
        assertEquals("its duration from the data (" + media[0].getDuration() + ")", 50.0, player.getDuration(), 0);
        assertTrue("muted at start", web.isMuted());
    }

    /** Job: in a diaporama, the pip button (of the dedicated mode a tap on the player opens) shows the player in
     *  the pip container; closing the pip moves it back to its cell in embed mode. */
    @Test
    public void diaporamaPipButtonShowsThePlayerInThePipContainerAndEmbedMovesItBack() throws Exception {
        VerticalDiaporamaActivity activity = openDiaporama(new Media[1]);
        RecyclerView recycler = activity.findViewById(R.id.diaporama_recycler);
        PlayerContainerView cellPlayer = recycler.getChildAt(0).findViewById(R.id.playerView);
        PlayerContainerView pip = activity.findViewById(R.id.diaporama_pip_view);
        PlayerFragment player = androidx.fragment.app.FragmentManager.findFragment(AppStartTest.findFirst(cellPlayer, PlayerWebView.class));
        AppStartTest.runUntil(() -> player.playerInterface.isPlaying(), 5000);
        // A tap on the player surface switches it to DEDICATED mode.
        player.binding.playerClick.performClick();
        assertEquals(PlayerFragment.DEDICATED, player.getCurrentMode());
        player.binding.playerControls.controlsPip.performClick();
        AppStartTest.runUntil(pip::isShown, 2000);
        assertEquals(PlayerFragment.PIP, player.getCurrentMode());
        assertTrue("the pip container shows", pip.isShown());
        // assertSame checks that the player's root view is now a direct child of the pip
        // container.
        assertSame("with the player in it", pip, player.requireView().getParent());
        // pipClose must return the player to EMBED mode and to the cell container it came from.
        player.binding.pipClose.performClick();
        AppStartTest.runUntil(() -> !pip.isShown(), 2000);
        assertEquals(PlayerFragment.EMBED, player.getCurrentMode());
        assertFalse(pip.isShown());
        assertSame("back in its cell", cellPlayer, player.requireView().getParent());
    }

    @Test
    public void castUsesTheDefaultMediaReceiver() {
        // getCastOptions gives the receiver id the app uses, which must be the default media
        // receiver's.
        assertEquals(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID, new CastOptionsProvider()
                .getCastOptions(ApplicationProvider.getApplicationContext()).getReceiverApplicationId());
    }
}
