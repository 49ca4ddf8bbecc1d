package com.gardenor.puresocle.activities.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.puremedia.AppStartTest;
import com.gardenor.puremedia.activities.home.HomeActivity;
import com.gardenor.puresocle.views.recycler.HpVideoHorizontalListRecyclerContainer;
import com.gardenor.puresoclesdk.model.object.Media;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import newsapi.NewsApiServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoTest {

    @BeforeClass
    public static void startServer() throws Exception {
        NewsApiServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        NewsApiServer.stop();
    }

    /** AppStartTest's package-private helpers. */
    static Object start(String name, Class<?>[] types, Object... args) throws Exception {
        Method m = AppStartTest.class.getDeclaredMethod(name, types);
        m.setAccessible(true);
        return m.invoke(null, args);
    }

    static void runUntil(BooleanSupplier done, long ms) throws Exception {
        start("runUntil", new Class<?>[]{BooleanSupplier.class, long.class}, done, ms);
    }

    /** The first shown view whose tag is a video Media (a bound video cell). */
    static View findVideoCell(View v) {
        if (v.isShown() && v.getTag() instanceof Media && ((Media) v.getTag()).isVideo()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findVideoCell(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void explore() throws Exception {
        ShadowLog.stream = System.out;
        HomeActivity home = (HomeActivity) start("startApp", new Class<?>[0]);
        RecyclerView list = (RecyclerView) start("findFirst", new Class<?>[]{View.class, Class.class}, home.getWindow().getDecorView(), RecyclerView.class);
        final View[] cell = new View[1];
        for (int i = 0; i < list.getAdapter().getItemCount() && cell[0] == null; i++) {
            list.scrollToPosition(i);
            runUntil(() -> (cell[0] = findVideoCell(list)) != null, 1500);
        }
        assertNotNull("the home shows a video cell", cell[0]);
        cell[0].performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        System.out.println("NEXT " + next);
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, next).setup().get();
        runUntil(() -> false, 4000);
        start("writePng", new Class<?>[]{android.app.Activity.class, java.io.File.class}, video, new java.io.File("/tmp/T3/video.png"));
    }
}
