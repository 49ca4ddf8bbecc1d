/*
 * Puts a SearchView in the toolbar and shows results for the query the screen was opened with,
 * then for each query the user submits. createToolbarParams creates the SearchView, and onCreate
 * styles it and fills in the starting query. A non-empty starting query gives the first results
 * fragment, and each submit replaces it in the content container.
 */
package com.gardenor.puresocle.activities.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.gardenor.core.coordinator.models.EasyToolbarParams;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.base.BaseCoordinatorActivity;
import com.gardenor.puresocle.fragments.listings.search.SearchResultFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.utils.ThemeManager;

/**
 * Search screen: a SearchView in the toolbar; the query it was opened with, then each submitted
 * query, shows its results.
 */
public class SearchActivity extends BaseCoordinatorActivity implements SearchView.OnQueryTextListener {

    /**
     * Set in createToolbarParams; onCreate calls methods on it after super.onCreate, so it must be
     * set by then.
     */
    private SearchView mSearchView;

    public static void openMe(Context context, String query) {
        Intent intent = new Intent(context, SearchActivity.class);
        new BundleManager().attachQuery(query).into(intent);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public EasyToolbarParams createToolbarParams() {
        EasyToolbarParams params = super.createToolbarParams();
        mSearchView = new SearchView(this);
        mSearchView.setQueryHint(getString(R.string.search_hint));
        // Expanded at once, so the field shows and can take input without a tap on the icon.
        mSearchView.setIconified(false);
        mSearchView.setOnQueryTextListener(this);
        params.toolbarCustomView = mSearchView;
        return params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activateHomeAsUp();
        // Applies the theme to both the toolbar and the search field.
        ThemeManager.apply(this, getEasyToolbar(), mSearchView);
        // false fills in the text without submitting it; the first results come from
        // getContentFragment.
        mSearchView.setQuery(new BundleManager().from(this).extractQuery(), false);
    }

    @Override
    public Fragment getContentFragment() {
        String query = new BundleManager().from(this).extractQuery();
        // A null or empty query shows no results fragment.
        return TextUtils.isEmpty(query) ? null : SearchResultFragment.getInstance(query);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Takes focus off the field once a query is sent.
        mSearchView.clearFocus();
        // Each submit replaces the results; nothing goes on the back stack, so back leaves the
        // screen.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.easy_home_content_fragment, SearchResultFragment.getInstance(query))
                .commit();
        // Returning true marks the submit as handled, so the SearchView's own default action does
        // not run.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing alone runs no search.
        return false;
    }
}
