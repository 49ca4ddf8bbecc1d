/*
 * Exercises the home-screen widget and the toaster snackbar without a server. The widget tests go
 * through the provider's update and click broadcast, and through the list factory's load, which
 * runs on its own thread while the test keeps the main looper turning. The toaster test shows and
 * dismisses a snackbar built on a bare activity.
 */
package com.gardenor.puresocle.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;

import com.gardenor.puresocle.activities.splash.SplashActivity;
import com.gardenor.puresocle.views.snackbar.AdSnackBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Home-screen widget (list adapter set, article click opens the splash with the article id) and
 * the CRM toaster snackbar.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetAndToasterTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void widgetUpdateAndArticleClick() {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // The shadow registers a widget for this provider and layout and returns its id for the
        // update below.
        int widgetId = Shadows.shadowOf(manager).createWidget(WidgetProvider.class, com.gardenor.puresocle.R.layout.widget_layout);
        // onUpdate must push views for the id; getViewFor is null if it did not.
        new WidgetProvider().onUpdate(app, manager, new int[]{widgetId});
        assertNotNull(Shadows.shadowOf(manager).getViewFor(widgetId));

        // Builds a click broadcast with the launch action and article id 42 as a long extra.
        Intent click = new Intent(app, WidgetProvider.class)
                .setAction(WidgetProvider.LAUNCH_ACTION)
                .putExtra(WidgetProvider.WIDGET_ITEM, 42L);
        new WidgetProvider().onReceive(app, click);
        // The id must reach the splash screen unchanged; 0 is the fallback, so a missing extra
        // fails.
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(42L, started.getLongExtra(WidgetProvider.WIDGET_ITEM, 0));
    }

    @Test
    public void widgetListIsEmptyWithoutServer() {
        // Only the widget id extra is set; id 1 was never registered with the manager.
        Intent intent = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1);
        ListWidgetService.ListRemoteViewsFactory factory = new ListWidgetService.ListRemoteViewsFactory(app, intent);
        factory.onCreate();
        // As on the widget host, the list loads off the main thread (the feed is delivered
        // through the main looper, which the test keeps running).
        Thread loader = new Thread(factory::onDataSetChanged);
        loader.start();
        // A 40 s deadline bounds the wait; each pass runs what is due on the main looper, then
        // sleeps 20 ms.
        long end = System.currentTimeMillis() + 40_000;
        while (loader.isAlive() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        // If the deadline passed with the loader still running, the test fails here, before the
        // count is read.
        assertFalse(loader.isAlive());
        // No server answers, so the list loads empty.
        assertEquals(0, factory.getCount());
    }

    @Test
    public void toasterShowsAndDismisses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The deeplink is never followed because nothing taps the toaster.
        AdSnackBar toaster = AdSnackBar.Builder(activity)
                .disableSwipe()
                .title("Titre")
                .description("Description")
                .image("")
                .locaAttribute("Toaster_2")
                .deeplink("puremediapub://article/12")
                .build(null);
        toaster.show();
        // Show and dismiss can post work to the main looper, so it is idled before each visibility
        // check.
        ShadowLooper.idleMainLooper();
        assertTrue(toaster.isVisible());
        toaster.dismiss();
        ShadowLooper.idleMainLooper();
        assertFalse(toaster.isVisible());
    }
}
