/*
 * Shows a picture grid either for a search query or for one entity's pictures. Each openMe fills
 * only one of the two inputs, either the query or the id plus entity type. getContentFragment
 * picks the fragment by which input is present.
 */
package com.gardenor.puresocle.activities.picture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.gardenor.puresocle.activities.base.BaseCoordinatorActivity;
import com.gardenor.puresocle.fragments.listings.people.PeoplePictureVerticalGridRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.search.SearchPictureVerticalGridRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;

public class PictureListActivity extends BaseCoordinatorActivity {


    /**
     * No query is attached here, so getContentFragment builds the people grid from this id and
     * type.
     */
    public static void openMe(Activity from, long id, String entityType) {
        Intent intent = new Intent(from, PictureListActivity.class);
        new BundleManager().attachId(id).attachEntityType(entityType).into(intent);
        from.startActivity(intent);
    }

    public static void openMe(Activity from, String query) {
        Intent intent = new Intent(from, PictureListActivity.class);
        new BundleManager().attachQuery(query).into(intent);
        from.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activateHomeAsUp();
    }

    @Override
    public Fragment getContentFragment() {
        String query = new BundleManager().from(this).extractQuery();
        // A non-empty query takes precedence. A null or empty query falls through to the people
        // grid, which reads the id and entity type attached by the other openMe.
        if (!TextUtils.isEmpty(query)) {
           return SearchPictureVerticalGridRecyclerFragment.getInstance(query);
        }
        return PeoplePictureVerticalGridRecyclerFragment.getInstance(new BundleManager().from(this).extractId(),
                new BundleManager().from(this).extractEntityType());
    }
}
