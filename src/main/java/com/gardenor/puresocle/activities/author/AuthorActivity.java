/*
 * Shows one Author. openMe packs the Author into the launch intent as a parcelable, and
 * getContentFragment reads it back from this activity's intent to build the AuthorFragment, so
 * both must go through the same BundleManager parcelable extra.
 */
package com.gardenor.puresocle.activities.author;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.gardenor.puresocle.activities.base.BaseCoordinatorActivity;
import com.gardenor.puresocle.fragments.author.AuthorFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.model.object.author.Author;

public class AuthorActivity extends BaseCoordinatorActivity {

    public static void openMe(Activity from, Author author) {
        Intent intent = new Intent(from, AuthorActivity.class);
        new BundleManager().attachParcelable(author).into(intent);
        from.startActivity(intent);
    }

    @Override
    public Fragment getContentFragment() {
        // The cast holds only because openMe attaches an Author, so an intent built any other way
        // must also carry one.
        Author author = (Author) new BundleManager().from(this).extractParcelable();
        return AuthorFragment.getInstance(author);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activateHomeAsUp();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button acts as back. Other items return false without calling super, so
        // they are not handled here.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }
}
