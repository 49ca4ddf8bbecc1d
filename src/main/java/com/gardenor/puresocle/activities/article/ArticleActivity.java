package com.gardenor.puresocle.activities.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gardenor.puresocle.crm.CRMManager;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.gardenor.core.ads.scrollup.EasyNativeScrollUpAd;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.base.BaseCoordinatorActivity;
import com.gardenor.puresocle.data.store.ParcelableDataStore;
import com.gardenor.puresocle.fragments.article.ArticleDeeplinkFragment;
import com.gardenor.puresocle.fragments.article.ArticlePagerFragment;
import com.gardenor.puresocle.fragments.article.interfaces.LoadNewsDataInterface;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.base.OnBackPressedListener;
import com.gardenor.puresoclesdk.model.object.NewsBase;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Article reading: a pager of articles (ArticlePagerFragment) over the list the caller hands over,
 * starting at the given position. The list goes through ParcelableDataStore by token, so large
 * lists do not travel in the intent. Opened with an id alone, the article is looked up in the home
 * feed first (ArticleDeeplinkFragment), then shown alone when it is not there.
 */
public class ArticleActivity extends BaseCoordinatorActivity implements LoadNewsDataInterface {

    private static final String STATE_TOKEN = "article_store_token";

    private String mStoreToken;
    private EasyNativeScrollUpAd mNativeScrollUpAd;

    /**
     * The article of this id alone (widget, deep link, audience).
     */
    public static void openMe(Activity activity, long id, String source) {
        Intent intent = new Intent(activity, ArticleActivity.class);
        new BundleManager().attachId(id).attachSource(source).into(intent);
        activity.startActivity(intent);
    }

    public static void openMe(Activity activity, long id, ArrayList<Parcelable> datas, int position, String source) {
        openMe(activity, id, datas, position, null, source);
    }

    /**
     * The articles of the list, starting at position; the title heads the side list.
     */
    public static void openMe(Activity activity, long id, ArrayList<Parcelable> datas, int position, String title, String source) {
        if (datas == null || datas.isEmpty()) {
            openMe(activity, id, source);
            return;
        }
        String token = UUID.randomUUID().toString();
        ParcelableDataStore.getInstance().setData(token, datas);
        Intent intent = new Intent(activity, ArticleActivity.class);
        BundleManager bm = new BundleManager().attachId(id).attachStoreToken(token).attachIndex(position).attachSource(source);
        if (!TextUtils.isEmpty(title)) {
            bm.attachTitleHeader(title);
        }
        bm.into(intent);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mStoreToken = savedInstanceState.getString(STATE_TOKEN);
        }
        super.onCreate(savedInstanceState);
        activateHomeAsUp();
        setToolbarTitle("");
        // a read article ends the first session's exit question
        CRMManager.get().setShowArticle(this);
    }

    @Override
    public Fragment getContentFragment() {
        BundleManager bm = new BundleManager().from(getIntent());
        mStoreToken = bm.extractStoreToken();
        if (TextUtils.isEmpty(mStoreToken)) {
            // A list attached to the intent itself (folder) is put in the store.
            ArrayList<? extends Parcelable> datas = bm.extractParcelableList();
            if (datas != null && !datas.isEmpty()) {
                return createPager(new ArrayList<Parcelable>(datas), findPosition(datas, bm.extractId(), bm.extractIndex()));
            }
            return ArticleDeeplinkFragment.getInstance();
        }
        return ArticlePagerFragment.getInstance(getIntent().getExtras());
    }

    /**
     * The index of the item with this id; else the id itself read as a position, or the given
     * index, when in range; else 0.
     */
    private static int findPosition(List<? extends Parcelable> datas, long id, int index) {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i) instanceof NewsBase && ((NewsBase) datas.get(i)).getId() == id) {
                return i;
            }
        }
        if (id >= 0 && id < datas.size()) {
            return (int) id;
        }
        return index >= 0 && index < datas.size() ? index : 0;
    }

    private Fragment createPager(ArrayList<Parcelable> datas, int position) {
        // extractStoreToken gives "" for an intent without a token: such screens get their own.
        if (TextUtils.isEmpty(mStoreToken)) {
            mStoreToken = UUID.randomUUID().toString();
        }
        ParcelableDataStore.getInstance().setData(mStoreToken, datas);
        // The pager gets the intent's extras (title header...) with the token and start position.
        Bundle arguments = new Bundle();
        new BundleManager().from(getIntent()).attachStoreToken(mStoreToken).attachIndex(position).into(arguments);
        return ArticlePagerFragment.getInstance(arguments);
    }

    /**
     * From the home-feed lookup: the pager on the feed at the article's position, or the article
     * alone when the feed does not hold it.
     */
    @Override
    public void showFragmentWithData(ArrayList<Parcelable> news, int position) {
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        ArrayList<Parcelable> datas = news;
        int start = position;
        if (datas == null || datas.isEmpty() || position < 0) {
            datas = new ArrayList<>();
            datas.add(new NewsBase(new BundleManager().from(getIntent()).extractId()));
            start = 0;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.easy_home_content_fragment, createPager(datas, start))
                .commit();
    }

    /**
     * The bottom ad shown on scrolling up, when the layout has its container.
     */
    public EasyNativeScrollUpAd getNativeScrollUpAd() {
        if (mNativeScrollUpAd == null) {
            FrameLayout container = findViewById(R.id.article_scroll_up_ad_container);
            if (container != null) {
                mNativeScrollUpAd = new EasyNativeScrollUpAd(container);
            }
        }
        return mNativeScrollUpAd;
    }

    @Override
    public void onBackPressed() {
        Fragment content = getSupportFragmentManager().findFragmentById(R.id.easy_home_content_fragment);
        if (content instanceof OnBackPressedListener && ((OnBackPressedListener) content).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_TOKEN, mStoreToken);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list is dropped once the screen is gone for good.
        if (isFinishing() && mStoreToken != null) {
            ParcelableDataStore.getInstance().clearData(mStoreToken);
        }
    }
}
