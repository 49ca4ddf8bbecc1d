package com.gardenor.puresocle.activities.base;

import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens that set up their own layout and toolbar: offers the up arrow, which acts as
 * back.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Shows the up arrow on the support action bar; does nothing before a toolbar is set.
     */
    protected void activateHomeAsUp() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
