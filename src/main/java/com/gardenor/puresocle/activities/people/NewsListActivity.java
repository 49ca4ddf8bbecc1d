/*
 * Shows a news grid for one entity. openMe stores the id and entity type in the intent, and
 * getContentFragment reads both back, each through its own BundleManager, to build
 * PeopleNewsVerticalGridRecyclerFragment.
 */
package com.gardenor.puresocle.activities.people;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.gardenor.puresocle.activities.base.BaseCoordinatorActivity;
import com.gardenor.puresocle.fragments.listings.people.PeopleNewsVerticalGridRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;

public class NewsListActivity extends BaseCoordinatorActivity {


    public static void openMe(Activity from, long id, String entityType) {
        Intent intent = new Intent(from, NewsListActivity.class);
        new BundleManager().attachId(id).attachEntityType(entityType).into(intent);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activateHomeAsUp();

    }

    @Override
    public Fragment getContentFragment() {
        // Both values come from this activity's intent, so the activity must be started through
        // openMe or with an intent carrying the same id and entity type extras.
        return PeopleNewsVerticalGridRecyclerFragment.getInstance(new BundleManager().from(this).extractId(), new BundleManager().from(this).extractEntityType());
    }
}
