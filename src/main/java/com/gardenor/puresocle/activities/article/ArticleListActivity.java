/*
 * Shows news search results for a text query. openMe stores the query in the intent bundle.
 * getContentFragment reads the query back from this activity's intent and builds the vertical grid
 * search fragment from it. onCreate turns on the home-as-up navigation button.
 */
package com.gardenor.puresocle.activities.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.gardenor.puresocle.activities.base.BaseCoordinatorActivity;
import com.gardenor.puresocle.fragments.listings.search.SearchNewsVerticalGridRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;

public class ArticleListActivity extends BaseCoordinatorActivity {

    public static void openMe(Activity activity, String query) {
        Intent articleIntent = new Intent(activity, ArticleListActivity.class);
        (new BundleManager()).attachQuery(query).into(articleIntent);
        activity.startActivity(articleIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activateHomeAsUp();
    }

    @Override
    public Fragment getContentFragment() {
        // Reads the query from this activity's own intent, so it only finds one when the activity
        // was started through openMe.
        return SearchNewsVerticalGridRecyclerFragment.getInstance(new BundleManager().from(this).extractQuery());
    }
}
