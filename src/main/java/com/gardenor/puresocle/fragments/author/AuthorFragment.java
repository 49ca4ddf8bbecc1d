/*
 * Shows one author's news feed as a paged vertical grid, with the author's header as the first
 * item. getInstance stores the Author as a parcelable in the fragment arguments, and getHeaderView
 * reads it back to build the header view model. requestPage advances the page counter and fetches
 * up to 30 items per page from the shared ObservableCache. Each non-empty result goes through
 * onPageLoaded, which inserts a header placeholder before passing the list to the parent grid.
 * onClick relies on that placeholder sitting at index 0.
 */
package com.gardenor.puresocle.fragments.author;

import android.app.Activity;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.data.sections.models.PureSectionHeader;
import com.gardenor.puresocle.databinding.CellBindingAuthorHeaderBinding;
import com.gardenor.puresocle.fragments.listings.news.NewsVerticalGridRecyclerFragment;
import com.gardenor.puresocle.ui.viewmodel.author.AuthorVM;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedNewsList;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.author.Author;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;
import java.util.List;

public class AuthorFragment extends NewsVerticalGridRecyclerFragment {

    public static AuthorFragment getInstance(Author author) {
        AuthorFragment fragment = new AuthorFragment();
        new BundleManager().attachParcelable(author).into(fragment);
        return fragment;
    }

    @Override
    public void onPageLoaded(List data) {
        // Copies the list so the placeholder can be inserted without changing the caller's list.
        List dataToSet = new ArrayList<>(data);

        // The check itself inflates a header through getHeaderView. The PureSectionHeader added at
        // index 0 marks the header slot ahead of the news items.
        if (getHeaderView() != null) {
            dataToSet.add(0, new PureSectionHeader(0));
        }

        super.onPageLoaded(dataToSet);
    }

    @Override
    public void requestPage(boolean reset) {
        super.requestPage(reset);
        // The counter is incremented before it is sent, so a counter at 2 requests page 3.
        sendRequest(++mCurrentPage, reset, new BaseSubscriber<FeedNewsList>() {
            @Override
            public void error(Throwable e) {
                showError(e);
            }

            @Override
            public void onNext(FeedNewsList list) {
                // Results that arrive after the fragment is detached are dropped.
                if (isAdded()) {
                    if (!IterUtil.isEmpty(list.getNews())) {
                        onPageLoaded(list.getNews());
                    }
                    // A page shorter than nbMax (30) is taken as the last one. An empty page skips
                    // onPageLoaded but still ends paging here.
                    if (list.getNews().size() < 30) {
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

    private void sendRequest(int page, boolean reset, BaseSubscriber<FeedNewsList> subscriber) {
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.page = page;
        // Must stay equal to the 30 used in onNext to detect the last page.
        params.nbMax = 30;
        params.id = 1234L;
        params.forceRefresh = reset;

        ObservableCache.get().getEdito(params).subscribe(subscriber);
    }

    @Override
    public ViewGroup getHeaderView() {
        // Each call inflates a new binding and view model from the Author stored by getInstance,
        // and it needs the fragment's context.
        CellBindingAuthorHeaderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.cell_binding_author_header, null, false);
        binding.setViewModel(AuthorVM.build(getContext(), (Author) new BundleManager().from(this).extractParcelable()));
        return (ViewGroup) binding.getRoot();
    }

    @Override
    protected int getAdMobNativeAdId() {
        return 0;
    }

    @Override
    protected int getDfpNativeAdId() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        // Only item views tagged with a NewsBase open an article. Index 0 of getData holds the
        // header placeholder, so it is dropped from the list passed on and the clicked index is
        // shifted down by one. An item at data index 4 opens at position 3.
        if (v.getTag() instanceof NewsBase) {
            ArticleActivity.openMe((Activity) v.getContext(),
                    ((NewsBase) v.getTag()).getId(), new ArrayList<Parcelable>(getData().subList(1, getData().size())), getData().indexOf(v.getTag()) - 1, getResources().getString(R.string.other_articles), getSource());
        }
    }

}
