package com.gardenor.puresocle.activities.people;

import static com.gardenor.puresocle.activities.article.ArticleReadingTest.runUntil;
import static com.gardenor.puresocle.activities.article.ArticleReadingTest.shownTexts;
import static com.gardenor.puresocle.activities.article.ArticleReadingTest.startApp;
import static com.gardenor.puresocle.activities.article.ArticleReadingTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.puremedia.activities.home.HomeActivity;
import com.gardenor.puresoclesdk.model.object.Story;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import newsapi.NewsApiServer;

@RunWith(RobolectricTestRunner.class)
public class PeopleSlideshowStoriesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        NewsApiServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        NewsApiServer.stop();
    }

    static Activity follow(Activity from, Class<? extends Activity> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen is started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Job: a person's page opened by the code's own openMe is filled from the stand-in; a photo of its strip opens the slideshow there, which swipes. */
    @Test
    public void peoplePageAndPhotoSlideshow() throws Exception {
        HomeActivity home = startApp();
        PeopleActivity.openMe(home, null, 101, "people", "Home");
        Activity people = follow(home, PeopleActivity.class);
        View root = people.getWindow().getDecorView();
        runUntil(() -> views(root, v -> v.getParent() instanceof RecyclerView && v.hasOnClickListeners()
                && ((View) v.getParent()).getId() != View.NO_ID).size() > 1, 10000);
        assertEquals("Léa Martin", ((androidx.appcompat.app.AppCompatActivity) people).getSupportActionBar() != null
                ? String.valueOf(((androidx.appcompat.app.AppCompatActivity) people).getSupportActionBar().getTitle()) : "");
        View strip = root.findViewById(com.gardenor.puresocle.R.id.fragment);
        assertNotNull("the header holds the photo strip", strip);
        List<View> photos = views(strip, v -> v.getParent() instanceof RecyclerView && v.hasOnClickListeners());
        assertTrue("the strip shows the person's photos", photos.size() > 1);
        photos.get(1).performClick();
        Activity slideshow = follow(people, com.gardenor.puresocle.activities.picture.SlideShowActivity.class);
        View sroot = slideshow.getWindow().getDecorView();
        runUntil(() -> shownTexts(sroot).stream().anyMatch(t -> t.startsWith("2 / ")), 5000);
        assertTrue("the slideshow opens at the tapped photo", shownTexts(sroot).stream().anyMatch(t -> t.startsWith("2 / ")));
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) views(sroot, v -> v instanceof androidx.viewpager.widget.ViewPager).get(0);
        // to the last page (ad pages without an ad are taken out meanwhile): the counter shows the last photo
        runUntil(() -> false, 500);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        runUntil(() -> shownTexts(sroot).stream().anyMatch(t -> t.matches("([3-9]) / \\1")), 5000);
        assertTrue("swiping shows the next photos", shownTexts(sroot).stream().anyMatch(t -> t.matches("([3-9]) / \\1")));
    }

    /** Job: a cell of the stories row opens StoriesActivity at that story; sharing it writes the screenshot for the FileProvider. */
    @Test
    public void storiesRowOpensStoryAndShares() throws Exception {
        HomeActivity home = startApp();
        com.gardenor.puresocle.views.recycler.StoriesHorizontalListRecyclerContainer row =
                new com.gardenor.puresocle.views.recycler.StoriesHorizontalListRecyclerContainer(home);
        home.addContentView(row, new android.view.ViewGroup.LayoutParams(-1, -2));
        row.loadFirstPage(true);
        runUntil(() -> views(row, v -> v.getTag() instanceof Story && v.hasOnClickListeners()).size() > 1, 10000);
        List<View> cells = views(row, v -> v.getTag() instanceof Story && v.hasOnClickListeners());
        assertTrue("the row shows the stories", cells.size() > 1);
        Story tapped = (Story) cells.get(1).getTag();
        cells.get(1).performClick();
        Activity stories = follow(home, com.gardenor.puresocle.activities.stories.StoriesActivity.class);
        View root = stories.getWindow().getDecorView();
        runUntil(() -> shownTexts(root).contains(tapped.text), 5000);
        assertTrue("the tapped story is shown", shownTexts(root).contains(tapped.text));

        shadowOf(stories.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<View> share = views(root, v -> v.getId() == com.gardenor.puresocle.R.id.share_story && v.isShown());
        share.get(0).performClick();
        runUntil(() -> false, 1000);
        java.io.File shot = new java.io.File(new java.io.File(stories.getCacheDir(), "images"), tapped.text + ".png");
        java.io.File extShot = stories.getExternalCacheDir() == null ? shot : new java.io.File(new java.io.File(stories.getExternalCacheDir(), "images"), tapped.text + ".png");
        assertTrue("the story's screenshot is saved for the share", shot.exists() || extShot.exists());
    }
}
