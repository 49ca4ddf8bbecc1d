/*
 * Opens a video grid whose source is picked from the intent extras: a person's videos, search
 * results for a query, or a default list. The static openMe and openMeTitle helpers attach at most
 * one of title, person or query through BundleManager and start the activity. getContentFragment
 * reads them back in that order of priority, while the title is shown by TitleActivity.
 */
package com.gardenor.puresocle.activities.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.gardenor.puresocle.fragments.listings.people.PeopleVideoVerticalGridRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.search.SearchVideoVerticalGridRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.video.SimpleVideoVerticalGridRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.model.object.People;

public class VideosListActivity extends TitleActivity {

    public static void openMe(Activity activity) {
        Intent intent = new Intent(activity, VideosListActivity.class);
        activity.startActivity(intent);
    }

    public static void openMeTitle(Activity activity, String title) {
        Intent intent = new Intent(activity, VideosListActivity.class);
        new BundleManager().attachTitle(title).into(intent);
        activity.startActivity(intent);
    }

    public static void openMe(Activity activity, People people) {
        Intent intent = new Intent(activity, VideosListActivity.class);
        new BundleManager().attachPeople(people).into(intent);
        activity.startActivity(intent);
    }

    /**
     * The String here is a search query, not a title; a titled generic list goes through
     * openMeTitle instead.
     */
    public static void openMe(Activity activity, String query) {
        Intent intent = new Intent(activity, VideosListActivity.class);
        new BundleManager().attachQuery(query).into(intent);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activateHomeAsUp();
    }

    @Override
    public Fragment getContentFragment() {
        People people = new BundleManager().from(this).extractPeople();
        String query = new BundleManager().from(this).extractQuery();
        // A person wins over a query when both are present. With neither, for instance after
        // openMeTitle, the default "Videos" grid is used.
        if (people != null) {
            return PeopleVideoVerticalGridRecyclerFragment.getInstance(people);
        } else if (!TextUtils.isEmpty(query)) {
            return SearchVideoVerticalGridRecyclerFragment.getInstance(query);
        } else {
            return SimpleVideoVerticalGridRecyclerFragment.getInstance("Videos");
        }
    }

}
