package com.gardenor.puresocle.activities.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.gardenor.puremedia.activities.home.HomeActivity;
import com.gardenor.puresocle.activities.splash.SplashActivity;
import com.gardenor.puresoclesdk.api.classic.ApiClient;
import com.gardenor.puresoclesdk.model.object.NewsBase;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import newsapi.NewsApiServer;

@RunWith(RobolectricTestRunner.class)
public class ArticleReadingTest {

    @BeforeClass
    public static void startServer() throws Exception {
        NewsApiServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        NewsApiServer.stop();
    }

    static void runUntil(java.util.function.BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    static HomeActivity startApp() throws InterruptedException {
        ApiClient.setBaseUrl(NewsApiServer.baseUrl());
        Robolectric.setupContentProvider(InitializationProvider.class, "com.gardenor.puremedia.androidx-startup");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.gardenor.puremedia", SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        final Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 10000);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next[0]).setup().get();
        runUntil(() -> !views(home.getWindow().getDecorView(), v -> v.getTag() instanceof NewsBase && v.hasOnClickListeners()).isEmpty(), 10000);
        return home;
    }

    static List<View> views(View v, java.util.function.Predicate<View> p) {
        List<View> out = new ArrayList<>();
        collect(v, p, out);
        return out;
    }

    private static void collect(View v, java.util.function.Predicate<View> p, List<View> out) {
        if (p.test(v)) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), p, out);
        }
    }

    static void dump(View v, String indent) {
        String s = indent + v.getClass().getSimpleName() + (v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "")
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "") + (v.isShown() ? "" : " (hidden)")
                + (v.getTag() != null ? " tag=" + v.getTag().getClass().getSimpleName() : "");
        System.out.println(s);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    @Test
    public void explore() throws Exception {
        ShadowLog.stream = System.out;
        HomeActivity home = startApp();
        List<View> cells = views(home.getWindow().getDecorView(), v -> v.getTag() instanceof NewsBase && v.hasOnClickListeners());
        System.out.println("cells: " + cells.size());
        cells.get(0).performClick();
        Intent i = shadowOf(home).getNextStartedActivity();
        System.out.println("started: " + i);
        Activity a = Robolectric.buildActivity(ArticleActivity.class, i).setup().get();
        runUntil(() -> false, 3000);
        dump(a.getWindow().getDecorView(), "");
    }
}
