package com.gardenor.puremedia;

import android.view.View;
import android.view.ViewGroup;

import com.gardenor.puremedia.activities.home.HomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import newsapi.NewsApiServer;

@RunWith(RobolectricTestRunner.class)
public class T4ExploreTest {
    @BeforeClass
    public static void s() throws Exception { NewsApiServer.start(0); }
    @AfterClass
    public static void e() { NewsApiServer.stop(); }

    @Test
    public void explore() throws Exception {
        ShadowLog.stream = System.out;
        HomeActivity home = AppStartTest.startApp();
        AppStartTest.runUntil(() -> false, 3000);
        dump(home.getWindow().getDecorView(), "");
    }

    static void dump(View v, String ind) {
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception ignored) {}
        System.out.println("DUMP " + ind + v.getClass().getName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), ind + "  ");
        }
    }
}
