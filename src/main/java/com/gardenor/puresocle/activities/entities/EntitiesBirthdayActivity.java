/*
 * Opens a grid of celebrity birthdays. openMe adds FLAG_ACTIVITY_NEW_TASK when the context is not
 * an Activity. The base onCreate applies the params from createToolbarParams, so the birthdays
 * title is set during super.onCreate. On first creation it also puts the grid fragment into the
 * content frame. After that the up arrow is turned on.
 */
package com.gardenor.puresocle.activities.entities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.gardenor.core.coordinator.models.EasyToolbarParams;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.base.BaseCoordinatorActivity;
import com.gardenor.puresocle.fragments.listings.entity.EntitiesGridRecyclerFragment;

/**
 * The celebrities whose birthday it is, as a grid.
 */
public class EntitiesBirthdayActivity extends BaseCoordinatorActivity {

    public static void openMe(Context context) {
        Intent intent = new Intent(context, EntitiesBirthdayActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activateHomeAsUp();
    }

    @Override
    public EasyToolbarParams createToolbarParams() {
        EasyToolbarParams params = super.createToolbarParams();
        // The base class applies the title only when it is not empty.
        params.title = getString(R.string.birthdays_title);
        return params;
    }

    @Override
    public Fragment getContentFragment() {
        return EntitiesGridRecyclerFragment.getInstance();
    }
}
