package com.gardenor.puremedia;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.puremedia.activities.home.HomeActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import newsapi.NewsApiServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeListsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        NewsApiServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        NewsApiServer.stop();
    }

    static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String name = v.getClass().getSimpleName();
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        String extra = v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null ? " items=" + ((RecyclerView) v).getAdapter().getItemCount() : "";
        System.out.println(indent + name + " " + id + text + extra);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }

    @Test
    public void explore() throws Exception {
        ShadowLog.stream = System.out;
        HomeActivity home = AppStartTest.startApp();
        AppStartTest.runUntil(() -> false, 3000);
        dump(home.getWindow().getDecorView(), "");
        AppStartTest.writePng(home, new File("/tmp/T1/home.png"));
        NavigationView nav = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_sections_series));
        AppStartTest.runUntil(() -> false, 3000);
        dump(home.findViewById(R.id.home_content_fragment), "");
        AppStartTest.writePng(home, new File("/tmp/T1/series.png"));
    }
}
