/*
 * Launches the app under Robolectric against a local NewsApiServer and checks the home screen it
 * reaches. The class hooks start the server on a free port once and stop it after all tests.
 * startApp points ApiClient at the server, creates the androidx.startup provider, builds the
 * launcher activity and follows the intent it starts to HomeActivity, then runs the main looper
 * until the home list has items. runUntil, findFirst, collectTexts and writePng are static helpers
 * that the other test classes reuse. The one test checks the drawer and the list, prints every
 * visible text and renders the window to a PNG.
 */
package com.gardenor.puremedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.gardenor.puremedia.activities.home.HomeActivity;
import com.gardenor.puresocle.activities.splash.SplashActivity;
import com.gardenor.puresoclesdk.api.classic.ApiClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import newsapi.NewsApiServer;

/**
 * The app's start as its host runs it: the manifest's Application and startup initializers, the
 * launcher (SplashActivity), then the home screen it opens, fed by the news-API stand-in.
 * It prints the texts of the home screen and writes target/start-home.png (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server pick a free port, which startApp reads back through baseUrl, so
        // setBaseUrl only works after start.
        NewsApiServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        NewsApiServer.stop();
    }

    /** Runs the main looper (and its delayed posts) until the condition holds or time is out. */
    public static void runUntil(java.util.function.BooleanSupplier done, long timeoutMs) throws InterruptedException {
        // The deadline is wall-clock time, not the looper's clock. If the condition never holds,
        // the method returns after timeoutMs without failing, so callers assert afterwards.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round runs 100 ms worth of the main looper's posted and delayed work, then
            // sleeps 20 ms so that network threads can post their answers back to it.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** The launcher as the host starts it; returns the home screen it opens. */
    public static HomeActivity startApp() throws InterruptedException {
        // This must run before any screen sends a request, because the port is only known after
        // start(0).
        ApiClient.setBaseUrl(NewsApiServer.baseUrl());
        // the platform creates the manifest's providers at start: androidx.startup's runs the initializers
        Robolectric.setupContentProvider(InitializationProvider.class, "com.gardenor.puremedia.androidx-startup");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.gardenor.puremedia", SplashActivity.class.getName());
        // setup() takes the splash through create, start, resume and visible. The splash opens the
        // next screen on its own schedule, which is why the result is polled below.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the shadow's queue, so the lambda keeps
        // the first hit in the one-element array; a second call would return the next intent or
        // null.
        runUntil(() -> (next[0] = shadowOf(splash.get()).getNextStartedActivity()) != null, 10000);
        assertNotNull("the splash opens the next screen", next[0]);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        // The home is built from the splash's own intent, so it gets whatever extras the splash
        // put in it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next[0]).setup().get();
        // The wait ends once a shown RecyclerView exists with an adapter holding at least one
        // item, which means the first feed answer is bound. findFirst is repeated because each
        // part of the condition is evaluated again on every round.
        runUntil(() -> findFirst(home.getWindow().getDecorView(), RecyclerView.class) != null
                && ((RecyclerView) findFirst(home.getWindow().getDecorView(), RecyclerView.class)).getAdapter() != null
                && ((RecyclerView) findFirst(home.getWindow().getDecorView(), RecyclerView.class)).getAdapter().getItemCount() > 0, 10000);
        return home;
    }

    @Test
    public void launcherLeadsToHomeWithDrawerAndSections() throws Exception {
        HomeActivity home = startApp();
        View root = home.getWindow().getDecorView();
        assertNotNull("the home screen has its drawer", findFirst(root, DrawerLayout.class));
        RecyclerView list = (RecyclerView) findFirst(root, RecyclerView.class);
        assertNotNull("the home screen shows its sections", list);
        assertTrue("the sections are filled from the news API", list.getAdapter().getItemCount() > 0);

        List<String> texts = new ArrayList<>();
        // Texts are collected in depth-first order, so the printed lines follow the view tree top
        // to bottom.
        collectTexts(root, texts);
        System.out.println("== home screen texts ==");
        for (String t : texts) {
            System.out.println(t);
        }
        // The path is relative to the working directory of the test run.
        writePng(home, new File("target/start-home.png"));
    }

    /**
     * Depth-first pre-order search: a view is checked before its children, and children are
     * checked in index order. A match that is not shown is skipped, but its children are still
     * searched, so the result is null until layout has made a target visible.
     */
    public static View findFirst(View v, Class<?> type) {
        if (type.isInstance(v) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findFirst(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void collectTexts(View v, List<String> out) {
        // A view that is INVISIBLE or GONE is pruned along with its whole subtree, so hidden
        // children are never reached.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Null and empty texts are skipped, so the output holds only visible, non-blank
            // strings.
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectTexts(g.getChildAt(i), out);
            }
        }
    }

    public static void writePng(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Pending layout and draw work is run first so the decor view has its final size. A view
        // that has never been laid out is 0 by 0, and Math.max(…, 1) keeps createBitmap from
        // getting a zero size, which it rejects.
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // mkdirs creates target/ when it is missing. Its false result when the directory already
        // exists is ignored.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
