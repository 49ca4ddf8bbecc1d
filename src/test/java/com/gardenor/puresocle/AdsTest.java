/*
 * Robolectric tests of the ad requests made from the app's start, run against a NewsApiServer
 * started for the class. StandIn records each request as a string such as "banner:" or "inter:"
 * followed by the unit id, or entries starting "native:" and "shown:". It is emptied before each
 * test so counts cover one test only. The tests launch the splash or the full app, open the
 * drawer's Series list, match the recorded strings against ad unit ids read from string resources,
 * and check that the banner view ends up GONE.
 */
package com.gardenor.puresocle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import androidx.fragment.app.Fragment;

import com.gardenor.core.recycler.fragments.EasyRecyclerFragment;
import com.gardenor.puremedia.AppStartTest;
import com.gardenor.puremedia.activities.home.HomeActivity;
import com.gardenor.puresocle.activities.splash.SplashActivity;
import com.gardenor.puresocle.crm.CRMManager;
import com.gardenor.puresocle.fragments.listings.edito.MenuEditoVerticalGridRecyclerFragment;
import com.gardenor.puresocle.premium.PremiumManager;
import com.google.android.gms.ads.StandIn;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import newsapi.NewsApiServer;

/**
 * Ads from the app's start: the list banner and native ad cells are requested from the ad SDK
 * stand-in (which answers no fill) and collapse; the splash interstitial follows CRMManager's
 * capping; premium users get no ad at all.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        NewsApiServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        NewsApiServer.stop();
    }

    @Before
    public void clearAdRequests() {
        // Without this, requests recorded by an earlier test would count toward this one's checks.
        StandIn.clear();
    }

    @Test
    public void homeListRequestsBannerAndNativeAdsAndCollapsesThemOnNoFill() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The unit id comes from the app's resources, so the expected request string matches
        // whatever the build configures.
        String bannerUnit = context.getString(R.string.dfp_ad_unit_tag);
        HomeActivity home = AppStartTest.startApp();
        // Waits up to 5000 ms for the banner request; the assertion below repeats the check, with
        // the recorded list as its failure message.
        AppStartTest.runUntil(() -> StandIn.requests().contains("banner:" + bannerUnit), 5000);

        assertTrue(StandIn.requests().toString(), StandIn.requests().contains("banner:" + bannerUnit));
        assertTrue("native ad cells are asked for: " + StandIn.requests(),
                StandIn.requests().stream().anyMatch(r -> r.startsWith("native:")));
        List<View> banners = new ArrayList<>();
        collect(home.getWindow().getDecorView(), AdManagerAdView.class, banners);
        AdManagerAdView loaded = null;
        // Several AdManagerAdView instances may be in the tree; the last one whose unit id matches
        // is kept.
        for (View v : banners) {
            if (bannerUnit.equals(((AdManagerAdView) v).getAdUnitId())) {
                loaded = (AdManagerAdView) v;
            }
        }
        assertNotNull("the list header holds the banner of " + bannerUnit, loaded);
        // After no fill the banner is GONE, so it leaves no empty space in the list header.
        assertEquals("no fill collapses the banner", View.GONE, loaded.getVisibility());

        // a list of the drawer asks for its own banner and native ads
        StandIn.clear();
        // The list was cleared just before, so the checks below see only what the Series list asks
        // for.
        openSeries(home);
        assertTrue(StandIn.requests().toString(), StandIn.requests().contains("banner:" + bannerUnit));
        assertTrue(StandIn.requests().toString(), StandIn.requests().stream().anyMatch(r -> r.startsWith("native:")));
    }

    @Test
    public void splashShowsInterstitialOnlyOnceCappingRunsOut() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        String unit = context.getString(R.string.dfp_ad_unit_splash_interstitial);
        // A first install is seeded with a capping of 5 sessions without interstitial.
        for (int i = 0; i < 5; i++) {
            // These five launches use up the capping, and no entry starting with "inter:" may
            // appear during them.
            launchSplash();
        }
        assertTrue(StandIn.requests().toString(), StandIn.requests().stream().noneMatch(r -> r.startsWith("inter:")));

        // The sixth launch is the first past the capping: it gives exactly one request and one
        // show for the splash unit.
        launchSplash();
        assertEquals(StandIn.requests().toString(), 1, count("inter:" + unit));
        assertEquals(StandIn.requests().toString(), 1, count("shown:" + unit));
    }

    @Test
    public void premiumUserGetsNoInterstitialNorListAds() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // premium granted while the app runs (the billing stand-in answers unpaid at each start)
        HomeActivity home = AppStartTest.startApp();
        // Premium is saved only after startApp, and the requests made before it are cleared, so
        // the empty list covers the Series list alone.
        PremiumManager.get(context).savePremiumInfo(true);
        StandIn.clear();
        openSeries(home);
        assertTrue("a list opened by a premium user asks for no ad: " + StandIn.requests(), StandIn.requests().isEmpty());

        // the capping is spent: only premium holds the splash interstitial back
        for (int i = 0; i < 5; i++) {
            // Five calls, matching the five capped sessions of the other test, so the capping
            // alone would now let an interstitial through.
            CRMManager.get().updateCappingInter(context);
        }
        launchSplash();
        // An empty list means that no ad of any kind, the interstitial included, was asked for
        // during this splash.
        assertTrue(StandIn.requests().toString(), StandIn.requests().isEmpty());
    }

    /** Selects the drawer's Series item and waits until its list is shown and its ads answered. */
    private static void openSeries(HomeActivity home) throws InterruptedException {
        // The click should put a MenuEditoVerticalGridRecyclerFragment in home_content_fragment;
        // the wait ends only when it has a view and a non-empty data list.
        home.findViewById(R.id.nav_sections_series).performClick();
        AppStartTest.runUntil(() -> {
            Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.home_content_fragment);
            return shown instanceof MenuEditoVerticalGridRecyclerFragment && shown.getView() != null
                    && ((EasyRecyclerFragment<?>) shown).getData() != null
                    && !((EasyRecyclerFragment<?>) shown).getData().isEmpty();
        }, 5000);
        // With a condition that is never true, this call only lets queued work, such as ad
        // answers, run until its 500 ms limit.
        AppStartTest.runUntil(() -> false, 500);
    }

    private static long count(String entry) {
        // Counts exact matches only, so an entry for another unit with the same prefix is not
        // counted.
        return StandIn.requests().stream().filter(entry::equals).count();
    }

    private static void launchSplash() throws InterruptedException {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.gardenor.puremedia", SplashActivity.class.getName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // the splash closes once its steps (config, minimum time, interstitial) are done
        AppStartTest.runUntil(() -> splash.get().isFinishing(), 10000);
        assertTrue("the splash goes on to the home screen", splash.get().isFinishing());
        // Each splash in a loop is destroyed before the next one is built.
        splash.destroy();
    }

    /**
     * Depth-first collection, starting with v itself, of every view that is an instance of type,
     * subclasses included.
     */
    private static void collect(View v, Class<?> type, List<View> out) {
        if (type.isInstance(v)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), type, out);
            }
        }
    }
}
