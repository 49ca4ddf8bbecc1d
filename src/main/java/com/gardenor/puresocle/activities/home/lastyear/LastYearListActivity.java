/*
 * Shows the LastYearVerticalGridRecyclerFragment grid under a toolbar with an up button. The
 * fragment takes no arguments from the intent.
 */
package com.gardenor.puresocle.activities.home.lastyear;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.gardenor.puresocle.activities.video.TitleActivity;
import com.gardenor.puresocle.fragments.listings.lastyear.LastYearVerticalGridRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;

public class LastYearListActivity extends TitleActivity {

    public static void openMe(Activity from) {
        Intent intent = new Intent(from, LastYearListActivity.class);
        from.startActivity(intent);
    }

    /**
     * The title is only attached to the intent, and nothing in this class reads it back.
     */
    public static void openMe(Activity from, String title) {
        Intent intent = new Intent(from, LastYearListActivity.class);
        new BundleManager().attachTitle(title).into(intent);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activateHomeAsUp();
    }

    @Override
    public Fragment getContentFragment() {
        // A new fragment instance is created on each call, whichever openMe started the activity.
        return LastYearVerticalGridRecyclerFragment.getInstance();
    }


}
