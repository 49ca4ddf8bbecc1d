/*
 * Follows three kinds of content screen out of a started home: a person's page and its photo
 * slideshow, a chain of vertical diaporamas, and a stories row into StoriesActivity with its
 * share. Each next screen is taken by follow from the starting activity's recorded queue, checked
 * by class and built with setup. Lists are measured by rows, which counts the adapter items of the
 * first RecyclerView inside a container, and counters and legends are read with
 * ArticleReadingTest's shownTexts. The news server runs on port 0 for the whole class.
 */
package com.gardenor.puresocle.activities.people;

import static com.gardenor.puremedia.AppStartTest.runUntil;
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
import com.gardenor.puresocle.activities.diaporama.VerticalDiaporamaActivity;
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

    /**
     * Pops the next intent that from started, asserts it targets cls and builds it to resumed; a
     * missing or different start fails here.
     */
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
        // The page is started through PeopleActivity.openMe instead of a tap, then taken from
        // home's queue by follow.
        PeopleActivity.openMe(home, null, 101, "people", "Home");
        Activity people = follow(home, PeopleActivity.class);
        View root = people.getWindow().getDecorView();
        // More than one clickable child of an id-bearing RecyclerView means the page's lists have
        // been bound.
        runUntil(() -> views(root, v -> v.getParent() instanceof RecyclerView && v.hasOnClickListeners()
                && ((View) v.getParent()).getId() != View.NO_ID).size() > 1, 10000);
        // Compares the action bar title, or "" when there is no action bar, so a missing bar fails
        // as a mismatch instead of a NullPointerException.
        assertEquals("Léa Martin", ((androidx.appcompat.app.AppCompatActivity) people).getSupportActionBar() != null
                ? String.valueOf(((androidx.appcompat.app.AppCompatActivity) people).getSupportActionBar().getTitle()) : "");
        View strip = root.findViewById(com.gardenor.puresocle.R.id.fragment);
        assertNotNull("the header holds the photo strip", strip);
        int[] lists = {com.gardenor.puresocle.R.id.fragment, com.gardenor.puresocle.R.id.people_videos_container,
                com.gardenor.puresocle.R.id.people_movies_container, com.gardenor.puresocle.R.id.people_social_container,
                com.gardenor.puresocle.R.id.side_container};
        // Waits until each of the five containers has at least one row, then compares their counts
        // in the same order as lists.
        runUntil(() -> java.util.Arrays.stream(lists).allMatch(id -> rows(root, id) > 0), 10000);
        // the stand-in's data of Léa Martin: 2 photos, 1 video, 2 films, 1 social post, 3 articles, each shown once
        assertEquals(java.util.Arrays.asList(2, 1, 2, 1, 3), java.util.Arrays.stream(lists).mapToObj(id -> rows(root, id)).collect(java.util.stream.Collectors.toList()));
        List<View> photos = views(strip, v -> v.getParent() instanceof RecyclerView && v.hasOnClickListeners());
        photos.get(0).performClick();
        // Tapping the first photo of the strip must start SlideShowActivity; a counter starting
        // with "1 / " shows it opened on that photo.
        Activity slideshow = follow(people, com.gardenor.puresocle.activities.picture.SlideShowActivity.class);
        View sroot = slideshow.getWindow().getDecorView();
        runUntil(() -> shownTexts(sroot).stream().anyMatch(t -> t.startsWith("1 / ")), 5000);
        assertTrue("the slideshow opens at the tapped photo", shownTexts(sroot).stream().anyMatch(t -> t.startsWith("1 / ")));
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) views(sroot, v -> v instanceof androidx.viewpager.widget.ViewPager).get(0);
        // to the last page (ad pages without an ad are taken out meanwhile): the counter shows the last photo
        runUntil(() -> false, 500);
        // The last adapter index is read after that pause, and the counter must then read "2 / 2".
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        runUntil(() -> shownTexts(sroot).contains("2 / 2"), 5000);
        assertTrue("swiping shows the next photo", shownTexts(sroot).contains("2 / 2"));
    }

    /** Rows of the list inside this container of the page. */
    static int rows(View root, int containerId) {
        View container = root.findViewById(containerId);
        List<View> lists = container == null ? java.util.Collections.emptyList() : views(container, v -> v instanceof RecyclerView);
        return lists.isEmpty() || ((RecyclerView) lists.get(0)).getAdapter() == null ? 0 : ((RecyclerView) lists.get(0)).getAdapter().getItemCount();
    }

    /** Job: a vertical diaporama started by its openMe shows its medias (zoomable photos, the video in its cell's
     *  player, an ad cell taken out on no fill); its last cell opens the next diaporama of the article list. */
    @Test
    public void verticalDiaporamaShowsItsMediasAndOpensTheNext() throws Exception {
        HomeActivity home = com.gardenor.puremedia.AppStartTest.startApp();
        List<com.gardenor.puresoclesdk.model.object.News> diaporamas = new java.util.ArrayList<>();
        // Diaporamas 1101 and 1102 are fetched through ObservableCache and added as each arrives,
        // so the wait and the sort by id below make index 0 the 1101 one whatever the arrival
        // order.
        for (long id : new long[]{1101, 1102}) {
            com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams params = new com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams();
            params.id = id;
            com.gardenor.puresoclesdk.api.classic.ObservableCache.get().getNews(params).subscribe(diaporamas::add);
        }
        runUntil(() -> diaporamas.size() == 2, 10000);
        diaporamas.sort(java.util.Comparator.comparingLong(com.gardenor.puresoclesdk.model.object.News::getId));
        // Stored under "diaporamas", the same key passed as openMe's last argument.
        com.gardenor.puresocle.data.store.ParcelableDataStore.getInstance().setData("diaporamas", diaporamas);
        // The first diaporama's medias are those of its first body element.
        VerticalDiaporamaActivity.openMe(home, new java.util.ArrayList<>(diaporamas.get(0).getBody().get(0).getMedias()), "Article", diaporamas.get(0), "diaporamas");
        VerticalDiaporamaActivity first = (VerticalDiaporamaActivity) follow(home, VerticalDiaporamaActivity.class);
        RecyclerView list = first.findViewById(com.gardenor.puresocle.R.id.diaporama_recycler);
        runUntil(() -> list.getAdapter().getItemCount() == 5 && first.isPlayerReady(), 10000);
        assertTrue("the ad cell was asked for", com.google.android.gms.ads.StandIn.requests()
                .contains("native:" + first.getString(com.gardenor.puresocle.R.string.dfp_ad_unit_diaporama_native)));
        // each cell in turn (cells scrolled away are reused): its kind and legend
        List<String> cells = new java.util.ArrayList<>();
        View next = null;
        // Each position is scrolled to and waited for in turn, as cells scrolled away are reused;
        // a label is the holder's simple class name plus ": " and the legend when descImageDiapo
        // exists.
        for (int i = 0; i < 5; i++) {
            int position = i;
            list.scrollToPosition(position);
            runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
            View cell = list.findViewHolderForAdapterPosition(position).itemView;
            android.widget.TextView legend = cell.findViewById(com.gardenor.puresocle.R.id.descImageDiapo);
            cells.add(list.findViewHolderForAdapterPosition(position).getClass().getSimpleName() + (legend != null ? ": " + legend.getText() : ""));
            if (position == 0) {
                assertNotNull("a photo zooms on pinch", shadowOf((View) cell.findViewById(com.gardenor.puresocle.R.id.imageDiapo)).getOnTouchListener());
            } else if (position == 1) {
                assertTrue("the video plays in its cell's player", ((android.view.ViewGroup) cell.findViewById(com.gardenor.puresocle.R.id.playerView)).getChildCount() > 0);
            }
            // After the loop next holds the cell at position 4, the last one.
            next = cell;
        }
        // Position 1 ends in ": " because its legend is empty, and NextDiaporamaViewHolder has no
        // legend view at all.
        assertEquals("4 medias, no ad cell without an ad, then the next diaporama", java.util.Arrays.asList(
                "VerticalDiaporamaViewHolder: Le tapis rouge", "FirstVideoDiaporamaViewHolder: ", "VerticalDiaporamaViewHolder: L'arrivée des invités",
                "VerticalDiaporamaViewHolder: Le dîner", "NextDiaporamaViewHolder"), cells);
        assertTrue(shownTexts(next).contains("Fashion week : les défilés en images"));
        // next_diapo must start a second VerticalDiaporamaActivity from the first, showing the
        // next diaporama's 2 photos.
        next.findViewById(com.gardenor.puresocle.R.id.next_diapo).performClick();
        VerticalDiaporamaActivity second = (VerticalDiaporamaActivity) follow(first, VerticalDiaporamaActivity.class);
        RecyclerView secondList = second.findViewById(com.gardenor.puresocle.R.id.diaporama_recycler);
        runUntil(() -> secondList.getChildCount() > 0, 5000);
        assertEquals("the next diaporama's 2 photos, and no further one", 2, secondList.getAdapter().getItemCount());
        assertTrue(shownTexts(secondList).contains("Le premier défilé"));
    }

    /** Job: a cell of the stories row opens StoriesActivity at that story; sharing it writes the screenshot for the FileProvider. */
    @Test
    public void storiesRowOpensStoryAndShares() throws Exception {
        HomeActivity home = startApp();
        // The row is built directly, added over the home at MATCH_PARENT width (-1) and
        // WRAP_CONTENT height (-2), then asked for its first page.
        com.gardenor.puresocle.views.recycler.StoriesHorizontalListRecyclerContainer row =
                new com.gardenor.puresocle.views.recycler.StoriesHorizontalListRecyclerContainer(home);
        home.addContentView(row, new android.view.ViewGroup.LayoutParams(-1, -2));
        row.loadFirstPage(true);
        // More than one Story-tagged clickable cell is needed because the second one, index 1, is
        // tapped.
        runUntil(() -> views(row, v -> v.getTag() instanceof Story && v.hasOnClickListeners()).size() > 1, 10000);
        List<View> cells = views(row, v -> v.getTag() instanceof Story && v.hasOnClickListeners());
        assertTrue("the row shows the stories", cells.size() > 1);
        Story tapped = (Story) cells.get(1).getTag();
        cells.get(1).performClick();
        Activity stories = follow(home, com.gardenor.puresocle.activities.stories.StoriesActivity.class);
        View root = stories.getWindow().getDecorView();
        runUntil(() -> shownTexts(root).contains(tapped.text), 5000);
        assertTrue("the tapped story is shown", shownTexts(root).contains(tapped.text));

        // WRITE_EXTERNAL_STORAGE is granted before the share tap.
        shadowOf(stories.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<View> share = views(root, v -> v.getId() == com.gardenor.puresocle.R.id.share_story && v.isShown());
        share.get(0).performClick();
        // The condition never holds, so this call only gives the share up to 1000 ms to write its
        // file.
        runUntil(() -> false, 1000);
        // The screenshot is named after the story's text plus ".png" in an images folder of the
        // cache dir; extShot is the same name under the external cache dir, or shot again when
        // there is none.
        java.io.File shot = new java.io.File(new java.io.File(stories.getCacheDir(), "images"), tapped.text + ".png");
        java.io.File extShot = stories.getExternalCacheDir() == null ? shot : new java.io.File(new java.io.File(stories.getExternalCacheDir(), "images"), tapped.text + ".png");
        assertTrue("the story's screenshot is saved for the share", shot.exists() || extShot.exists());
    }

}
