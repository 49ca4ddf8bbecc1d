/*
 * Related-article list shown with an article, configured by bundle arguments: article id, header
 * title, optional preloaded list and start index. It runs in one of three modes. The default
 * MULTIPLE_ARTICLE mode shows the bundled list and, on click, broadcasts the item's position
 * instead of opening a screen. A related-news broadcast for this article id, arriving while the
 * list is still empty, switches to a single mode. That mode then shows the broadcast list and
 * pages people-related articles, or fetches edito articles page by page. The local receiver is
 * registered only between onStart and onStop, and it also scrolls and refreshes rows when the
 * article pager moves.
 */
package com.gardenor.puresocle.fragments.listings.news;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.data.article.CacheArticlesRead;
import com.gardenor.puresocle.fragments.article.ImageFragment;
import com.gardenor.puresocle.models.tagging.GA.GAScreen;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedNewsList;
import com.gardenor.puresoclesdk.model.object.News;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class RelatedNewsVerticalListRecyclerFragment extends NewsVerticalListRecyclerFragment {

    public static final String ARTICLE_RELATED_NEWS_ACTION = "article_related_news";
    public static final String ARTICLE_PAGER_CHANGE_ACTION = "article_pager_change";
    public static final String ARTICLE_ITEM_CHANGE_ACTION = "article_item_change";
    public static final String ARTICLE_PAGER_CHANGE_COLOR = "article_tagged_colored";

    private static final int SINGLE_ARTICLE_RELATED_PEOPLE = 1;
    private static final int SINGLE_ARTICLE_EDITO = 2;
    private static final int MULTIPLE_ARTICLE = 3;

    /**
     * Source-retained IntDef, so only lint checks that mMode holds one of the three values.
     */
    @IntDef({SINGLE_ARTICLE_RELATED_PEOPLE, SINGLE_ARTICLE_EDITO, MULTIPLE_ARTICLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RELATED_NEWS_MODE {
    }
    /**
     * Starts in MULTIPLE_ARTICLE. Only the receiver switches it to a single mode, which also makes
     * the list pageable.
     */
    @RELATED_NEWS_MODE
    private int mMode = MULTIPLE_ARTICLE;
    private long mId;
    private long mEditoId;
    private String mTitleHeader;

    private BroadcastReceiver mReceiver = new BroadcastReceiver () {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(ARTICLE_PAGER_CHANGE_ACTION.equals(intent.getAction())){
                // A missing position extra scrolls to the first row; the row is placed 10 pixels
                // from the top.
                int position = intent.getIntExtra("position", 0);
                LinearLayoutManager layoutManager = (LinearLayoutManager)getRecyclerView().getLayoutManager();
                layoutManager.scrollToPositionWithOffset(position, 10);
                // An objectId of -1 means no article to mark as read. Otherwise the row after
                // alignposition is refreshed, e.g. alignposition 4 redraws row 5, and a missing
                // alignposition (-1) redraws row 0.
                long id = intent.getLongExtra("objectId", -1);
                if (id != -1) {
                    CacheArticlesRead.getInstance().addArticle(id);
                    position = intent.getIntExtra("alignposition", -1);
                    getRecyclerView().getAdapter().notifyItemRangeChanged((position+1), 1);
                }
            }else if(ARTICLE_RELATED_NEWS_ACTION.equals(intent.getAction())){
                // Broadcasts for other articles are dropped; a missing id extra reads as -1.
                if(mId != intent.getLongExtra("id", -1)){
                    return;
                }
                // Acts only while no real data is shown, so a repeated broadcast does not reload
                // or change mode.
                if(mRecyclerViewContainer.getRealDataSize() == 0){
                    ArrayList<Parcelable> list = intent.getParcelableArrayListExtra("list");
                    if(!IterUtil.isEmpty(list)){
                        mMode = SINGLE_ARTICLE_RELATED_PEOPLE;
                        // Counts the broadcast list as a loaded page, so the next people request
                        // asks for the following page.
                        mCurrentPage++;
                        onPageLoaded(list);
                    }else{
                        mMode = SINGLE_ARTICLE_EDITO;
                        // A missing edito_id extra becomes 0; it is set before requestPage, which
                        // reads it through loadEditoRelatedArticles.
                        mEditoId = intent.getLongExtra("edito_id", 0);
                        requestPage(true);
                    }
                }
            }
        }
    };

    /**
     * Arguments stored here are read back in onCreate, requestPage and onGlobalLoadFinished.
     */
    public static RelatedNewsVerticalListRecyclerFragment getInstance(long id, String titleHeader, ArrayList<Parcelable> list, int index) {
        RelatedNewsVerticalListRecyclerFragment fragment = new RelatedNewsVerticalListRecyclerFragment();
        new BundleManager()
                .attachId(id)
                .attachTitleHeader(titleHeader)
                .attachParcelableList(list)
                .attachIndex(index)
                .into(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mId = new BundleManager().from(this).extractId();
        mTitleHeader = new BundleManager().from(this).extractTitleHeader();
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ARTICLE_PAGER_CHANGE_ACTION);
        filter.addAction(ARTICLE_RELATED_NEWS_ACTION);
        filter.addAction(ARTICLE_PAGER_CHANGE_COLOR);
        // Registration here is paired with unregistering in onStop, so broadcasts are handled only
        // while the fragment is started.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, filter);
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
        super.onStop();
    }

    @Override
    protected boolean hasSwipeToRefresh() {
        return false;
    }

    @Override
    protected View getFixedHeader() {
        return null;
    }

    @Override
    public boolean hasBanner() {
        return false;
    }

    @Override
    protected Class<?> getDataClass() {
        return NewsBase.class;
    }

    @Override
    protected String getSource() {
        return "Article";
    }

    @Override
    public void requestPage(boolean isForce) {
        super.requestPage(isForce);
        // A non-empty bundled list always wins, whatever the mode; remote loading happens only
        // when no list was bundled.
        ArrayList<Parcelable> list = new BundleManager().from(this).extractParcelableList();
        if(!IterUtil.isEmpty(list)){
            onPageLoaded(list);
        }else{
            // In MULTIPLE_ARTICLE mode with no bundled list, nothing is fetched.
            if(mMode == SINGLE_ARTICLE_RELATED_PEOPLE){
                loadPeopleRelatedArticles();
            }else if(mMode == SINGLE_ARTICLE_EDITO){
                loadEditoRelatedArticles();
            }
        }
    }

    @Override
    public void onGlobalLoadFinished() {
        super.onGlobalLoadFinished();
        // After every global load the list jumps back to the bundled start index.
        getRecyclerView().scrollToPosition(new BundleManager().from(this).extractIndex());
    }

    @Override
    public boolean isPageable() {
        // Paging is on only in the two single modes.
        return MULTIPLE_ARTICLE != mMode;
    }

    @Override
    public void onClick(View v) {
        // The bounce event is sent on every click, before the mode is checked.
        TagManager.ga().event(Category.UX, "Bounce").label("Feed").tag();

        if(mMode == SINGLE_ARTICLE_RELATED_PEOPLE || mMode == SINGLE_ARTICLE_EDITO){
            if (v.getTag() instanceof NewsBase) {
                ImageFragment.previousSource = GAScreen.PHOTO_FROM_ENUM.Article_bounce.name();
                ArticleActivity.openMe((Activity) v.getContext(), ((NewsBase) v.getTag()).getId(),
                        IterUtil.isEmpty(getData()) ? null : new ArrayList(getData()),
                        IterUtil.isEmpty(getData()) ? 0 : getData().indexOf(v.getTag()),
                        mTitleHeader, getSource());
            }
        }else if(mMode == MULTIPLE_ARTICLE){
            Intent intent = new Intent(RelatedNewsVerticalListRecyclerFragment.ARTICLE_ITEM_CHANGE_ACTION);
            // The article pager receives the clicked item's index, or -1 if the tag is not in the
            // data.
            intent.putExtra("position", getData().indexOf(v.getTag()));
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }

    private void loadPeopleRelatedArticles() {
        // The pre-increment advances mCurrentPage before the request, so each call asks for the
        // next page.
        sendPeopleRelatedArticlesRequest(mId, ++mCurrentPage, new BaseSubscriber<News>() {
            @Override
            public void error(Throwable e) {
                showError(e);
            }

            @Override
            public void onNext(News data) {
                // Results arriving after the fragment is detached are dropped.
                if (RelatedNewsVerticalListRecyclerFragment.this.isAdded()) {
                    if (!IterUtil.isEmpty(data.getPeopleRelatedArticles())) {
                        onPageLoaded(data.getPeopleRelatedArticles());
                    }
                    // A page shorter than the requested 10 items ends paging after its items are
                    // shown. For example, 7 items are loaded and then no next page is requested,
                    // while an empty page loads nothing and just ends.
                    if (IterUtil.isEmpty(data.getPeopleRelatedArticles()) || data.getPeopleRelatedArticles().size()<10){
                        setHasNextPage(false);
                        onEmptyPageLoaded();
                    }
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    private void sendPeopleRelatedArticlesRequest(long id, int page, BaseSubscriber<News> baseSubscriber) {
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.id = id;
        params.page = page;
        // At most 10 items per page; the size check in loadPeopleRelatedArticles relies on this
        // number.
        params.nbMax = 10;
        ObservableCache.get().getRelatedNews(params).subscribe(baseSubscriber);
    }

    private void loadEditoRelatedArticles() {
        sendEditoRelatedArticlesRequest(mEditoId, ++mCurrentPage, new BaseSubscriber<FeedNewsList>() {
            @Override
            public void error(Throwable e) {
                showError(e);
            }

            @Override
            public void onNext(FeedNewsList data) {
                if (RelatedNewsVerticalListRecyclerFragment.this.isAdded()) {
                    // Unlike the people path, edito paging stops only on an empty page, not on a
                    // short one.
                    if (!IterUtil.isEmpty(data.getNews())) {
                        onPageLoaded(data.getNews());
                    }else{
                        setHasNextPage(false);
                        onEmptyPageLoaded();
                    }
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    private void sendEditoRelatedArticlesRequest(long id, int page, BaseSubscriber<FeedNewsList> baseSubscriber) {
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.id = id;
        params.page = page;
        params.nbMax = 10;
        // Same paging parameters as the people request, but sent to the edito endpoint with the
        // edito id.
        ObservableCache.get().getEdito(params).subscribe(baseSubscriber);
    }
}
