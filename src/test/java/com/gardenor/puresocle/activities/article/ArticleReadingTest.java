/*
 * Opens articles the ways a user reaches them (a home cell, the related drawer, a folder cell, the
 * author picture, a browsable deep link) and checks what ArticleActivity, AuthorActivity and
 * ArticleFolderActivity then show. Views are found by walking a decor view tree with a predicate,
 * mostly by a NewsBase tag rather than by id, and every wait is a runUntil with a time limit. Page
 * changes and toolbar colouring are seen through a receiver that listen registers on
 * LocalBroadcastManager. The static helpers startApp, views and shownTexts are also used by
 * PeopleSlideshowStoriesTest.
 */
package com.gardenor.puresocle.activities.article;

import static com.gardenor.puremedia.AppStartTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import org.robolectric.RuntimeEnvironment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.gardenor.puremedia.AppStartTest;
import com.gardenor.puremedia.activities.home.HomeActivity;
import com.gardenor.puresocle.activities.author.AuthorActivity;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.model.object.author.Author;
import com.google.android.gms.ads.StandIn;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.gardenor.puresocle.activities.splash.SplashActivity;
import com.gardenor.puresoclesdk.api.classic.ApiClient;
import com.gardenor.puresoclesdk.model.object.NewsBase;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import newsapi.NewsApiServer;

@RunWith(RobolectricTestRunner.class)
public class ArticleReadingTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // on the port the oEmbed endpoint setting names
        NewsApiServer.start(NewsApiServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        NewsApiServer.stop();
    }

    /** The started app's home screen, once its news cells react to a tap. */
    public static HomeActivity startApp() throws InterruptedException {
        // A NewsBase tag together with a click listener marks a bound news cell; up to 10000 ms is
        // allowed for the first one to appear anywhere in the home's decor view.
        HomeActivity home = AppStartTest.startApp();
        runUntil(() -> !views(home.getWindow().getDecorView(), v -> v.getTag() instanceof NewsBase && v.hasOnClickListeners()).isEmpty(), 10000);
        return home;
    }

    /**
     * Depth-first and pre-order: the root is tested first, then each child in index order, so
     * get(0) on the result is the first match in layout order.
     */
    public static List<View> views(View v, java.util.function.Predicate<View> p) {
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

    /**
     * The title the article with id 1006 must show once its deep link opens it.
     */
    static final String TITLE_1006 = "Hugo Bernard passe derrière la caméra";

    /**
     * isShown() is true only when the view and all its ancestors are visible, so texts of hidden
     * views in the tree are left out.
     */
    public static List<String> shownTexts(View root) {
        List<String> out = new ArrayList<>();
        for (View v : views(root, v -> v instanceof TextView && v.isShown())) out.add(((TextView) v).getText().toString());
        return out;
    }

    /**
     * Checks the recorded intent before building, so a missing start fails with a message instead
     * of a NullPointerException in getComponent().
     */
    static ArticleActivity open(Intent intent) throws InterruptedException {
        assertNotNull("an article screen is started", intent);
        assertEquals(ArticleActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
    }

    /**
     * Takes the first bound home cell in tree order and keeps its NewsBase tag before the click,
     * so its title can be looked for on the article screen.
     */
    static ArticleActivity openFirstHomeArticle() throws Exception {
        HomeActivity home = startApp();
        View cell = views(home.getWindow().getDecorView(), v -> v.getTag() instanceof NewsBase && v.hasOnClickListeners()).get(0);
        NewsBase first = (NewsBase) cell.getTag();
        cell.performClick();
        ArticleActivity article = open(shadowOf(home).getNextStartedActivity());
        View root = article.getWindow().getDecorView();
        runUntil(() -> shownTexts(root).contains(first.getTitle()), 10000);
        assertTrue("the tapped article's title is shown", shownTexts(root).contains(first.getTitle()));
        return article;
    }

    /**
     * Waits for more than two NewsBase-tagged cells in side_container, since
     * relatedDrawerMarksReadAndSelects reads the cells at indexes 0, 1 and 2.
     */
    static List<View> drawerCells(ArticleActivity article) throws InterruptedException {
        View side = article.findViewById(com.gardenor.puresocle.R.id.side_container);
        runUntil(() -> views(side, v -> v.getTag() instanceof NewsBase).size() > 2, 10000);
        return views(side, v -> v.getTag() instanceof NewsBase);
    }

    /**
     * The returned list is filled by the receiver as matching local broadcasts arrive; callers
     * poll it with runUntil.
     */
    static List<Intent> listen(Context context, String... actions) {
        List<Intent> received = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        for (String action : actions) filter.addAction(action);
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) { received.add(i); }
        }, filter);
        return received;
    }

    /** Job: a home cell opens its article; swiping the pager shows the next one of the list and says so. */
    @Test
    public void homeCellOpensArticleAndSwipeShowsNext() throws Exception {
        ArticleActivity article = openFirstHomeArticle();
        View root = article.getWindow().getDecorView();
        // Drawer index 1 is the article after the opened one, so it is the page the pager shows at
        // position 1.
        NewsBase second = (NewsBase) drawerCells(article).get(1).getTag();
        List<Intent> received = listen(article, "article_pager_change");
        ViewPager pager = (ViewPager) views(root, v -> v instanceof ViewPager).get(0);
        // Moving the pager must send exactly one article_pager_change broadcast carrying position
        // 1 and that article's id as objectId.
        pager.setCurrentItem(1);
        runUntil(() -> !received.isEmpty(), 5000);
        assertEquals("the pager announces the page change", 1, received.size());
        assertEquals(1, received.get(0).getIntExtra("position", -1));
        assertEquals(second.getId(), received.get(0).getLongExtra("objectId", -1));
        assertTrue("the next article is shown", shownTexts(root).contains(second.getTitle()));
    }

    /** Job: the related drawer lists the list's articles, greys the read ones, and a tap moves the pager and recolours the toolbar. */
    @Test
    public void relatedDrawerMarksReadAndSelects() throws Exception {
        ArticleActivity article = openFirstHomeArticle();
        List<View> related = drawerCells(article);
        assertTrue("the drawer lists the other articles", related.size() > 2);
        // The first drawer cell is the opened article, already recorded read in CacheArticlesRead,
        // while the second is the preloaded next page; their title colours must differ.
        NewsBase read = (NewsBase) related.get(0).getTag();
        assertTrue(com.gardenor.puresocle.data.article.CacheArticlesRead.getInstance().isAlreadyRead(read.getId()));
        int readColor = ((TextView) related.get(0).findViewById(com.gardenor.puresocle.R.id.title)).getCurrentTextColor();
        assertTrue("the preloaded next page is not read", !com.gardenor.puresocle.data.article.CacheArticlesRead.getInstance().isAlreadyRead(((NewsBase) related.get(1).getTag()).getId()));
        int unreadColor = ((TextView) related.get(1).findViewById(com.gardenor.puresocle.R.id.title)).getCurrentTextColor();
        assertTrue("the read article is marked in the drawer", readColor != unreadColor);

        List<Intent> colored = listen(article, "article_tagged_colored");
        NewsBase target = (NewsBase) related.get(2).getTag();
        // Tapping the third cell must move the pager to position 2 and broadcast
        // article_tagged_colored.
        related.get(2).performClick();
        runUntil(() -> !colored.isEmpty(), 5000);
        ViewPager pager = (ViewPager) views(article.getWindow().getDecorView(), v -> v instanceof ViewPager).get(0);
        assertEquals("the pager moves to the tapped article", 2, pager.getCurrentItem());
        assertTrue("the toolbar is recoloured", !colored.isEmpty());
        // The expected colour is the tapped article's tag-theme background string parsed with
        // Color.parseColor; a missing "color" extra falls back to 0 and fails the comparison.
        int tagColor = android.graphics.Color.parseColor(com.gardenor.puresocle.data.config.ConfigManager.getInstance().getArticleTagTheme(target).getBackgroundColor());
        assertEquals("in the tapped article's tag colour", tagColor, colored.get(0).getIntExtra("color", 0));
    }

    /** Job: the article's author cell; its picture opens that author's page. */
    @Test
    public void authorCellOpensAuthorPage() throws Exception {
        ArticleActivity article = openFirstHomeArticle();
        View root = article.getWindow().getDecorView();
        runUntil(() -> shownTexts(root).contains("@camille"), 5000);
        // The author cell is found through its "@camille" text; the view with id image sits under
        // that text's grandparent.
        View social = views(root, v -> v instanceof TextView && "@camille".equals(((TextView) v).getText().toString())).get(0);
        ((View) social.getParent().getParent()).findViewById(com.gardenor.puresocle.R.id.image).performClick();
        Intent author = shadowOf(article).getNextStartedActivity();
        assertEquals(AuthorActivity.class.getName(), author.getComponent().getClassName());
        // BundleManager reads the Author back out of the started intent; the page must be for the
        // author with id 1.
        assertEquals(1, ((Author) new BundleManager().from(author).extractParcelable()).getId());
    }

    /** Job: a tap on an article of the folder cell opens the folder's screen on that article. */
    @Test
    public void folderCellOpensFolderOnTheArticle() throws Exception {
        ArticleActivity article = openFirstHomeArticle();
        View pager = views(article.getWindow().getDecorView(), v -> v instanceof ViewPager).get(0);
        // Waits for the folder cell's article with id 1009 inside the pager, then taps that view.
        runUntil(() -> !views(pager, v -> v.getTag() instanceof NewsBase && ((NewsBase) v.getTag()).getId() == 1009).isEmpty(), 5000);
        views(pager, v -> v.getTag() instanceof NewsBase && ((NewsBase) v.getTag()).getId() == 1009).get(0).performClick();
        Intent intent = shadowOf(article).getNextStartedActivity();
        assertEquals(ArticleFolderActivity.class.getName(), intent.getComponent().getClassName());
        ArticleFolderActivity folder = Robolectric.buildActivity(ArticleFolderActivity.class, intent).setup().get();
        ViewPager folderPager = (ViewPager) views(folder.getWindow().getDecorView(), v -> v instanceof ViewPager).get(0);
        // The folder screen must hold 2 articles and open on index 1, the one tapped.
        assertEquals("on the tapped (second) article of the folder", 1, folderPager.getCurrentItem());
        assertEquals(2, folderPager.getAdapter().getCount());
    }

    /** Job: the social block shows the post's embed, from the oEmbed endpoint. */
    @Test
    public void socialBlockShowsThePostsEmbed() throws Exception {
        ArticleActivity article = openFirstHomeArticle();
        // A supplier, so the tree is walked again on each call; it matches WebViews whose last
        // loadDataWithBaseURL data holds the post's text, and exactly one must match.
        java.util.function.Supplier<List<View>> embeds = () -> views(article.getWindow().getDecorView(), v -> v instanceof WebView
                && shadowOf((WebView) v).getLastLoadDataWithBaseURL() != null
                && shadowOf((WebView) v).getLastLoadDataWithBaseURL().data.contains("Premier jour de tournage en Islande."));
        runUntil(() -> !embeds.get().isEmpty(), 10000);
        assertEquals(1, embeds.get().size());
    }

    /** Job: the in-read ad is asked for; on no fill (the ad stand-ins' answer) it gets no cell. */
    @Test
    public void inReadAdGetsNoCellOnNoFill() throws Exception {
        ArticleActivity article = openFirstHomeArticle();
        // The in-read unit's native request must appear among the requests StandIn records.
        runUntil(() -> StandIn.requests().contains("native:/0000000/app_android/article_inread"), 5000);
        assertTrue(StandIn.requests().toString(), StandIn.requests().contains("native:/0000000/app_android/article_inread"));
        // Idling the main looper lets the no-fill answer be handled before the tree is searched
        // for a NativeAdView or an install button.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(views(article.getWindow().getDecorView(), v -> v instanceof NativeAdView || v.getId() == com.gardenor.puresocle.R.id.button_install).isEmpty());
    }

    static Intent[] deepLink(String uri) throws InterruptedException {
        // Points ApiClient at the local server and sets up androidx-startup's
        // InitializationProvider under the app's authority before the splash is built.
        ApiClient.setBaseUrl(NewsApiServer.baseUrl());
        Robolectric.setupContentProvider(InitializationProvider.class, "com.gardenor.puremedia.androidx-startup");
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving the VIEW+BROWSABLE intent through the package manager checks that the
        // manifest's filter takes the link; the resolved class is then set explicitly on the
        // intent.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertNotNull("the manifest takes the link", target);
        assertEquals(SplashActivity.class.getName(), target.activityInfo.name);
        view.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();
        List<Intent> started = new ArrayList<>();
        // Drains the splash's start queue into started on each poll and stops once at least two
        // screens have started, or after 10000 ms; everything collected is returned.
        runUntil(() -> {
            Intent n;
            while ((n = shadowOf(splash).getNextStartedActivity()) != null) started.add(n);
            return started.size() >= 2;
        }, 10000);
        return started.toArray(new Intent[0]);
    }

    /** Job: an article deep link opens that article. */
    @Test
    public void deepLinkOpensArticle() throws Exception {
        Intent[] started = deepLink("puremediapub://article/1006");
        Intent articleIntent = null;
        // The last started ArticleActivity intent is kept; if none started, open fails on the null
        // intent.
        for (Intent i : started) if (i.getComponent().getClassName().equals(ArticleActivity.class.getName())) articleIntent = i;
        ArticleActivity article = open(articleIntent);
        View root = article.getWindow().getDecorView();
        runUntil(() -> shownTexts(root).contains(TITLE_1006), 10000);
        assertTrue(shownTexts(root).toString(), shownTexts(root).contains(TITLE_1006));
    }

    /** An unknown id ends on the article's error view. */
    @Test
    public void unknownArticleShowsErrorView() throws Exception {
        // An unknown id: the screen must end on the article_load_error text.
        Intent[] started = deepLink("puremediapub://article/999999");
        Intent articleIntent = null;
        for (Intent i : started) if (i.getComponent().getClassName().equals(ArticleActivity.class.getName())) articleIntent = i;
        ArticleActivity article = open(articleIntent);
        View root = article.getWindow().getDecorView();
        String error = article.getString(com.gardenor.puresocle.R.string.article_load_error);
        runUntil(() -> shownTexts(root).contains(error), 10000);
        assertTrue(shownTexts(root).toString(), shownTexts(root).contains(error));
    }
}
