/*
 * Starts the app into HomeActivity through AppStartTest.startApp() under Robolectric, then drives
 * four flows from there: the back-press exit popup and its tagged answer, the home toaster's link,
 * the rate prompt's counting of launcher openings with the contact item's mail, and the settings
 * drawer with its faits-divers switch. Robolectric only records started activities, so each test
 * takes the next intent from a shadow's queue, checks its class name and builds that activity
 * itself when it needs it. Answers are read back from TagManager's tracker by lastEvent, and the
 * rate test first rebinds rating singletons left by earlier tests.
 */
package com.gardenor.puresocle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.gardenor.analytics.TagManager;
import com.gardenor.core.application.managers.EasyApplicationStateManager;
import com.gardenor.core.rate.activity.EasyRateActivity;
import com.gardenor.core.rate.manager.EasyRateManager;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.activities.splash.SplashActivity;
import com.gardenor.puremedia.AppStartTest;
import com.gardenor.puremedia.activities.home.HomeActivity;
import com.gardenor.puresocle.fragments.crm.CrmExitApplicationActivity;
import com.gardenor.puresocle.fragments.settings.AdIdPolicyFragment;
import com.gardenor.puresocle.fragments.settings.CGUFragment;
import com.gardenor.puresocle.fragments.settings.PrivacyPolicyFragment;
import com.gardenor.puresocle.fragments.settings.SettingsFragment;
import com.gardenor.puresoclesdk.data.preferences.UserPreferences;
import com.google.android.material.navigation.NavigationView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;

import newsapi.NewsApiServer;

/**
 * From the app's start: the CRM exit question on back, the home toaster and its deep link, the
 * rate prompt and the support mail, and the settings drawer items.
 */
@RunWith(RobolectricTestRunner.class)
public class CrmRateSettingsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 here, whereas ArticleReadingTest starts on NewsApiServer.DEFAULT_PORT because its
        // oEmbed endpoint setting names that port.
        NewsApiServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        NewsApiServer.stop();
    }

    @Test
    public void backOnHomeAsksTheExitQuestionAndTagsTheAnswer() throws Exception {
        // On a first session the back press is expected to start CrmExitApplicationActivity
        // instead of closing the home; the start is only recorded, so the intent is taken from the
        // shadow's queue.
        HomeActivity home = AppStartTest.startApp();
        home.onBackPressed();
        Intent exit = shadowOf(home).getNextStartedActivity();
        assertNotNull("back on the home of a first session asks the exit question", exit);
        assertEquals(CrmExitApplicationActivity.class.getName(), exit.getComponent().getClassName());

        // The popup is built from the recorded intent so it gets the same extras, and setup()
        // resumes it before its buttons are clicked.
        CrmExitApplicationActivity popup = Robolectric.buildActivity(CrmExitApplicationActivity.class, exit).setup().get();
        popup.findViewById(R.id.button_yes_why).performClick();
        // Runs what the first click posted on the main looper, so the choice buttons react before
        // button_choice3 is clicked.
        ShadowLooper.idleMainLooper();
        popup.findViewById(R.id.button_choice3).performClick();
        assertTrue("an answer leaves the app", popup.isFinishing());
        // lastEvent returns the latest hit whose "&ea" value is FORM_ANSWER; the third choice must
        // carry "only_titles" under "&cd37".
        Map<String, String> answer = lastEvent("FORM_ANSWER");
        assertNotNull("the answer is tagged", answer);
        assertEquals("only_titles", answer.get("&cd37"));

        // the question is asked once
        home.onBackPressed();
        Intent again = shadowOf(home).getNextStartedActivity();
        // A null intent passes too: the second back press may start nothing or some other screen,
        // and only a second exit popup fails.
        assertTrue(again == null || !CrmExitApplicationActivity.class.getName().equals(again.getComponent().getClassName()));
    }

    @Test
    public void afterAnArticleIsReadBackLeavesWithoutTheQuestion() throws Exception {
        HomeActivity home = AppStartTest.startApp();
        // setup() takes the article screen through create, start and resume, and that opening is
        // what the next back press must take into account.
        ArticleActivity.openMe(home, 1002L, "Home");
        Robolectric.buildActivity(ArticleActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        home.onBackPressed();
        assertNull("no exit question once an article was read", shadowOf(home).getNextStartedActivity());
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeToasterShowsAndOpensItsArticle() throws Exception {
        HomeActivity home = AppStartTest.startApp();
        // the home news toaster appears 15 s after the first page
        AppStartTest.runUntil(() -> home.findViewById(R.id.discoverBt) != null, 20000);
        View discover = home.findViewById(R.id.discoverBt);
        assertNotNull("the home toaster shows", discover);
        discover.performClick();
        // The click must start ArticleActivity with the toaster's news id in the "id" extra,
        // checked against 1002 below.
        Intent article = shadowOf(home).getNextStartedActivity();
        assertNotNull("the toaster opens its deep link", article);
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        // the first news of the home.json "newstoaster" block
        assertEquals(1002L, article.getExtras().getLong("id"));
    }

    @Test
    public void ratePromptShowsAfterItsCountAndContactSendsTheSupportMail() throws Exception {
        // Runs before startApp, so the openings counted from here on reach a rate manager bound to
        // this test's application.
        freshRatingSingletons();
        HomeActivity home = AppStartTest.startApp();
        // Empties the start queue left by app start, so each later openFromLauncher sees only what
        // its own opening started.
        drainStarted();
        // the first opening is counted while nothing is visible yet: the next opening asks
        assertTrue("the next opening asks for a rating", openFromLauncher());
        // EasyRateActivity is built without an intent; its setup must show the AlertDialog that
        // ShadowDialog.getLatestDialog returns.
        ActivityController<EasyRateActivity> rate = Robolectric.buildActivity(EasyRateActivity.class).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The neutral button is the "later" answer; idling the main looper lets its handling
        // finish the activity.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue("later closes the prompt", rate.get().isFinishing());
        rate.pause().stop().destroy();
        // "later": asked again after the recurrence of 5 openings
        for (int i = 1; i < 5; i++) {
            assertFalse("opening " + i + " does not ask", openFromLauncher());
        }
        assertTrue("the fifth opening asks again", openFromLauncher());

        // false means the contact item selects no drawer screen; it starts a SENDTO mail to the
        // support_mail_address resource instead.
        assertFalse("contact shows no screen", home.onNavigationItemSelected(menuItem(home, R.id.nav_plus_contact)));
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertNotNull("contact opens a mail", mail);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(home.getString(R.string.support_mail_address), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    /**
     * The rating singletons outlive Robolectric's per-test application: when they hold an earlier
     * test's application, they are made again for this one, as PureSocleApplication.onCreate does.
     */
    private static void freshRatingSingletons() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Reads the private context field of the current manager by reflection; if it already
        // holds this application, nothing is reset.
        Field context = EasyRateManager.class.getDeclaredField("context");
        context.setAccessible(true);
        if (context.get(EasyRateManager.get(app)) == app) {
            return;
        }
        // Clears the static INSTANCE of both classes; set(null, null) works because the fields are
        // static.
        for (Class<?> c : new Class<?>[]{EasyRateManager.class, EasyApplicationStateManager.class}) {
            Field instance = c.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // With INSTANCE cleared, get(app) has no earlier manager to return, and init hands it a
        // PureSocleRateHelper on the current application.
        EasyRateManager.get(app).init(new PureSocleRateHelper(app));
    }

    /** Opens the app from its launcher icon again; true when that opening starts the rate prompt. */
    private static boolean openFromLauncher() {
        // A MAIN/LAUNCHER intent naming SplashActivity in the com.gardenor.puremedia package, like
        // a tap on the icon; only create() is run on the splash.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.gardenor.puremedia", SplashActivity.class.getName());
        Robolectric.buildActivity(SplashActivity.class, launch).create();
        return drainStarted();
    }

    /**
     * Reads until the queue is empty so no leftover start carries into the next check; |= keeps
     * the result true once any drained intent names EasyRateActivity, and it stays false when
     * nothing started.
     */
    private static boolean drainStarted() {
        boolean rate = false;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            rate |= EasyRateActivity.class.getName().equals(next.getComponent().getClassName());
        }
        return rate;
    }

    @Test
    public void settingsDrawerItemsOpenTheirScreensAndSettingsChangeThePreference() throws Exception {
        HomeActivity home = AppStartTest.startApp();
        // items and screens are paired by index: the i-th drawer item must show an instance of the
        // i-th fragment class.
        int[] items = {R.id.nav_plus_cgu, R.id.nav_plus_privacy_policy, R.id.nav_plus_adid_policy, R.id.nav_plus_settings};
        Class<?>[] screens = {CGUFragment.class, PrivacyPolicyFragment.class, AdIdPolicyFragment.class, SettingsFragment.class};
        for (int i = 0; i < items.length; i++) {
            // true means the item selected a screen; idling the main looper lets the fragment
            // transaction complete before home_content_fragment is read.
            assertTrue(home.onNavigationItemSelected(menuItem(home, items[i])));
            ShadowLooper.idleMainLooper();
            Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.home_content_fragment);
            assertTrue(String.valueOf(shown), screens[i].isInstance(shown));
            assertNotNull(shown.getView());
        }
        // a tap on the "hide faits divers" cell flips the stored setting and its switch
        SettingsFragment settings = (SettingsFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_content_fragment);
        // The loop ends on SettingsFragment, and its cell at index 1 is used below, so the list
        // must first have more than one child.
        AppStartTest.runUntil(() -> settings.getListView().getChildCount() > 1, 3000);
        View cell = settings.getListView().getChildAt(1);
        SwitchCompat toggle = cell.findViewById(R.id.switchNotif);
        // The stored value is read before the tap and the switch must already agree with it, so
        // one tap must then flip both.
        boolean before = UserPreferences.getHideFaitsDivers(home);
        assertEquals(before, toggle.isChecked());
        cell.performClick();
        assertEquals(!before, UserPreferences.getHideFaitsDivers(home));
        assertEquals(!before, toggle.isChecked());
    }

    /**
     * A missing id fails here with assertNotNull rather than later inside
     * onNavigationItemSelected.
     */
    private static MenuItem menuItem(HomeActivity home, int id) {
        NavigationView nav = home.findViewById(R.id.nav_view);
        MenuItem item = nav.getMenu().findItem(id);
        assertNotNull(item);
        return item;
    }

    /**
     * Scans every sent hit and keeps overwriting found, so the last match in send order wins; null
     * when no hit has that "&ea" value.
     */
    private static Map<String, String> lastEvent(String action) {
        Map<String, String> found = null;
        for (Map<String, String> hit : TagManager.INSTANCE.getTracker().getSentHits()) {
            if (action.equals(hit.get("&ea"))) {
                found = hit;
            }
        }
        return found;
    }
}
