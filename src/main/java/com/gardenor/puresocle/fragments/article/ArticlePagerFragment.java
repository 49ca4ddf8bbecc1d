package com.gardenor.puresocle.fragments.article;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.gardenor.core.interarticle.fragments.InterArticleFragment;
import com.gardenor.puresocle.data.store.ParcelableDataStore;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.model.object.NewsBase;

import java.util.List;

/**
 * The article pager of ArticleActivity: one ArticleFragment per item of the list handed by store
 * token, starting at the attached index, with the side list of the other articles.
 */
public class ArticlePagerFragment extends InterArticleFragment {

    /**
     * @param arguments the store token, index, id, title header and source of the screen
     */
    public static ArticlePagerFragment getInstance(Bundle arguments) {
        ArticlePagerFragment fragment = new ArticlePagerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    private List<Parcelable> getItems() {
        return ParcelableDataStore.getInstance().getData(new BundleManager().from(this).extractStoreToken());
    }

    @Override
    public int getInitialPosition() {
        return Math.max(0, new BundleManager().from(this).extractIndex());
    }

    @NonNull
    @Override
    public Fragment getItem(int dataPosition, @NonNull Parcelable item) {
        NewsBase news = item instanceof NewsBase ? (NewsBase) item : null;
        return ArticleFragment.getInstance(getObjectId(dataPosition), news);
    }

    @Override
    protected long getObjectId(int position) {
        List<Parcelable> items = getItems();
        if (items == null || position < 0 || position >= items.size()) {
            return -1;
        }
        Parcelable item = items.get(position);
        return item instanceof NewsBase ? ((NewsBase) item).getId() : -1;
    }
}
