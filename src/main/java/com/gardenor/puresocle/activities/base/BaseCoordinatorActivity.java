package com.gardenor.puresocle.activities.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.gardenor.core.coordinator.models.EasyToolbarParams;
import com.gardenor.puresocle.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Base of the list and content screens: a coordinator layout with an app bar and toolbar
 * (easy_toolbar) over a content frame (easy_home_content_fragment) that receives
 * getContentFragment(). The toolbar is set up from createToolbarParams().
 */
public abstract class BaseCoordinatorActivity extends BaseActivity {

    private Toolbar mToolbar;
    protected EasyToolbarParams mToolbarParams;

    /**
     * The fragment shown in the content frame; null leaves the frame empty.
     */
    public abstract Fragment getContentFragment();

    /**
     * The layout must hold easy_toolbar and easy_home_content_fragment.
     */
    public int getLayoutId() {
        return R.layout.activity_easy_coordinator;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        mToolbar = findViewById(R.id.easy_toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
        mToolbarParams = createToolbarParams();
        applyToolbarParams(mToolbarParams);

        // On a restore the fragment manager brings the content fragment back itself.
        if (savedInstanceState == null && findViewById(R.id.easy_home_content_fragment) != null) {
            Fragment fragment = getContentFragment();
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.easy_home_content_fragment, fragment)
                        .commit();
            }
        }
    }

    /**
     * Subclasses call super and change the returned params (title, custom view).
     */
    public EasyToolbarParams createToolbarParams() {
        return new EasyToolbarParams();
    }

    private void applyToolbarParams(EasyToolbarParams params) {
        if (params == null || mToolbar == null) {
            return;
        }
        View customView = params.toolbarCustomView;
        if (customView != null) {
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            mToolbar.addView(customView, new Toolbar.LayoutParams(
                    Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.MATCH_PARENT));
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(params.title)) {
            setToolbarTitle(params.title);
        }
    }

    public Toolbar getEasyToolbar() {
        return mToolbar;
    }

    /**
     * Sets the title of the action bar, and of the collapsing toolbar when the layout has one.
     */
    public void setToolbarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        } else if (mToolbar != null) {
            mToolbar.setTitle(title);
        }
        if (mToolbar != null && mToolbar.getParent() instanceof CollapsingToolbarLayout) {
            ((CollapsingToolbarLayout) mToolbar.getParent()).setTitle(title);
        }
    }
}
