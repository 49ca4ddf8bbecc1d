/*
 * The fragment runs one search each time its view is created and lays the result out in the
 * content LinearLayout, which is the root's first child. Entities, photos and videos each go into
 * a child fragment in a fixed container, while articles are inflated directly into two columns. A
 * failure adds an error view whose retry runs the search again. The query is read from the
 * arguments and reused by the "more" links and the retry, and any callback that arrives after the
 * fragment is removed is dropped.
 */
package com.gardenor.puresocle.fragments.listings.search;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.activities.article.ArticleListActivity;
import com.gardenor.puresocle.databinding.FragmentSearchResultBinding;
import com.gardenor.puresocle.databinding.SearchResultArticlesContainerBinding;
import com.gardenor.puresocle.fragments.listings.base.BaseRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.utils.ErrorUtil;
import com.gardenor.puresocle.views.headers.ListingHeader;
import com.gardenor.puresocle.views.viewholder.news.LargeNewsViewHolder;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.object.Entity;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.search.Search;
import com.gardenor.puresoclesdk.model.object.search.SearchCategory;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;

/**
 * Results of one query: the people (or other entities) row, the photos and videos rows, then the
 * articles in two columns under a header leading to all articles of the query. Empty categories
 * stay hidden; no result at all shows the empty view.
 */
public class SearchResultFragment extends Fragment {

    /**
     * This source label is passed to the entity row and to ArticleActivity.
     */
    private static final String SOURCE = "Search";

    /**
     * The binding is set in onCreateView and used to reach the containers and the content layout.
     */
    private FragmentSearchResultBinding mBinding;
    private String mQuery;

    public static SearchResultFragment getInstance(String query) {
        SearchResultFragment fragment = new SearchResultFragment();
        new BundleManager().attachQuery(query).into(fragment);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentSearchResultBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The query is read and the search is run on every view creation, so a recreated view
        // searches again.
        mQuery = new BundleManager().from(this).extractQuery();
        requestSearch();
    }

    /**
     * The content is taken to be the root's first child, a LinearLayout. The articles header, the
     * columns and the error views are appended to it.
     */
    private LinearLayout getContent() {
        return (LinearLayout) mBinding.getRoot().getChildAt(0);
    }

    private void requestSearch() {
        // Only the query is set on the request.
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.query = mQuery;
        ObservableCache.get().getSearch(params).subscribe(new BaseSubscriber<Search>() {
            @Override
            public void onNext(Search search) {
                if (isAdded()) {
                    showResult(search);
                }
            }

            @Override
            public void error(Throwable e) {
                if (isAdded()) {
                    // The error is turned into an error type for the error layout.
                    showError(ErrorUtil.getErrorType(e));
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    private void showResult(Search search) {
        // People take precedence. Other entities are used only when the people results are null or
        // empty, so 0 people and 5 entities show the 5 entities under the people title.
        ArrayList<Entity> entities = IterUtil.isEmpty(results(search.people)) ? results(search.entities) : results(search.people);
        ArrayList<Media> photos = results(search.photos);
        ArrayList<Media> videos = results(search.videos);
        ArrayList<NewsBase> articles = results(search.articles);

        // All present rows go into one transaction. replace keeps a single fragment per container.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (!IterUtil.isEmpty(entities)) {
            transaction.replace(R.id.entity_container, SearchEntityHorizontalListRecyclerFragment.getInstance(
                    getString(R.string.search_people_title), entities, SOURCE));
        }
        if (!IterUtil.isEmpty(photos)) {
            transaction.replace(R.id.images_container, SearchPictureHorizontalListRecyclerFragment.getInstance(
                    getString(R.string.search_photos_title), getString(R.string.title_more), photos, mQuery));
        }
        if (!IterUtil.isEmpty(videos)) {
            transaction.replace(R.id.videos_container, SearchVideoHorizontalListRecyclerFragment.getInstance(
                    getString(R.string.search_videos_title), getString(R.string.title_more), videos, mQuery));
        }
        transaction.commit();
        // Visibility is set for every category, so a null or empty one is hidden even though no
        // fragment was added for it.
        mBinding.entityContainer.setVisibility(IterUtil.isEmpty(entities) ? View.GONE : View.VISIBLE);
        mBinding.imagesContainer.setVisibility(IterUtil.isEmpty(photos) ? View.GONE : View.VISIBLE);
        mBinding.videosContainer.setVisibility(IterUtil.isEmpty(videos) ? View.GONE : View.VISIBLE);

        // Articles show whenever there are any. The empty view appears only when all four
        // categories are empty.
        if (!IterUtil.isEmpty(articles)) {
            showArticles(articles);
        } else if (IterUtil.isEmpty(entities) && IterUtil.isEmpty(photos) && IterUtil.isEmpty(videos)) {
            // The empty error layout is added first, and then its texts are replaced with the
            // list-empty strings, looked up inside the content where it was added.
            showError(BaseRecyclerFragment.ERROR_EMPTY);
            ((TextView) getContent().findViewById(R.id.error_title)).setText(R.string.list_empty_title);
            ((TextView) getContent().findViewById(R.id.error_message)).setText(R.string.list_empty_message);
        }
    }

    /**
     * A missing category gives null rather than an empty list, and callers pass that to
     * IterUtil.isEmpty.
     */
    private static <T extends Parcelable> ArrayList<T> results(SearchCategory<T> category) {
        return category == null ? null : category.results;
    }

    private void showArticles(final ArrayList<NewsBase> articles) {
        LinearLayout content = getContent();
        // The articles header is built in code and appended after the fixed containers.
        ListingHeader header = new ListingHeader(getContext());
        header.setTitle(getString(R.string.search_articles_title));
        header.setTitleMore(getString(R.string.title_more));
        header.setOnHeaderClickListener(new ListingHeader.OnHeaderClickListener() {
            @Override
            public void onHeaderClicked(View v) {
                // Clicking the header opens the list of all articles for the same query.
                ArticleListActivity.openMe(requireActivity(), mQuery);
            }
        });
        content.addView(header);

        // With attach set to true, the two columns are appended to the content below the header.
        SearchResultArticlesContainerBinding columns = SearchResultArticlesContainerBinding.inflate(getLayoutInflater(), content, true);
        View.OnClickListener openArticle = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cell's tag is read as its NewsBase. The whole result list is passed with
                // that article's index from indexOf, so the article pager can move through all
                // results starting from the clicked one.
                ArticleActivity.openMe((Activity) v.getContext(), ((NewsBase) v.getTag()).getId(),
                        new ArrayList<Parcelable>(articles), articles.indexOf(v.getTag()), getString(R.string.other_articles), SOURCE);
            }
        };
        for (int i = 0; i < articles.size(); i++) {
            // Articles alternate between the columns by index: with 5 articles, 0, 2 and 4 go left
            // and 1 and 3 go right.
            LinearLayout column = i % 2 == 0 ? columns.articlesContainerLeft : columns.articlesContainerRight;
            // The cell is inflated unattached and added by addView only after it is bound.
            View cell = getLayoutInflater().inflate(LargeNewsViewHolder.LAYOUT_ID, column, false);
            new LargeNewsViewHolder(cell).bind(articles.get(i), openArticle);
            column.addView(cell);
        }
    }

    private void showError(int errorType) {
        final LinearLayout content = getContent();
        // The one-element array lets the retry listener reach the error view, which
        // setupErrorLayout returns only after the listener is built.
        final View[] error = new View[1];
        error[0] = ErrorUtil.setupErrorLayout(getContext(), R.layout.view_error_vertical, errorType, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry removes this error view before searching again, so a second failure leaves
                // only its own error view.
                content.removeView(error[0]);
                requestSearch();
            }
        });
        content.addView(error[0]);
    }
}
