/*
 * Adds a side drawer with a toggle menu item to a host fragment, which forwards its view, menu and
 * back callbacks here. The host is held weakly, and the constructor prepares on and off icons and
 * turns on the host's options menu. onCreateOptionsMenu must run before the drawer opens or
 * closes, because the listener sets the icon on the menu item found there. onViewCreated finds the
 * side container and, when the root view is a DrawerLayout, the drawer. It then places the
 * subclass's side fragment in the container through the host's child fragment manager.
 */
package com.gardenor.puresocle.fragments.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.base.BaseCoordinatorActivity;
import com.gardenor.puresocle.data.config.ConfigManager;
import com.gardenor.puresocle.utils.ThemeManager;

import java.lang.ref.WeakReference;

public abstract class SideViewDelegate {

    protected final WeakReference<Fragment> weakFragment;
    protected final Drawable drawerIconOn;
    protected final Drawable drawerIconOff;
    protected DrawerLayout mDrawer;
    protected View mSideView;

    private MenuItem drawerIcon;

    /**
     * Needs a fragment that already has a context, since both drawables are read from it. Only the
     * on icon is tinted with color_on_res.
     */
    public SideViewDelegate(Fragment fragment) {

        weakFragment = new WeakReference<>(fragment);
        drawerIconOn = ContextCompat.getDrawable(fragment.getContext(), R.drawable.bt_list_on);
        if (weakFragment.get() != null) {
            ThemeManager.colorDrawable(drawerIconOn, ContextCompat.getColor(weakFragment.get().getContext(), R.color.color_on_res));
        }
        drawerIconOff = ContextCompat.getDrawable(fragment.getContext(), R.drawable.bt_list_off);
        // Menu callbacks reach the host only with this set, and the host must pass them on.
        fragment.setHasOptionsMenu(true);
    }

    private final DrawerLayout.SimpleDrawerListener mDrawerListener = new DrawerLayout.SimpleDrawerListener() {
        @Override
        public void onDrawerClosed(View drawerView) {
            drawerIcon.setIcon(drawerIconOff);

            // On close, unless the theme config applies only on the home screen, the theme is
            // reapplied to the toolbar when the config has tags. This needs the host activity to
            // be a BaseCoordinatorActivity.
            if (!drawerView.getResources().getBoolean(R.bool.apply_config_only_home) && ConfigManager.getInstance().configHasTags()) {
                final BaseCoordinatorActivity activity = (BaseCoordinatorActivity) getFragment().getActivity();
                ThemeManager.apply(getFragment().getActivity(), activity.getEasyToolbar());
            }
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            drawerIcon.setIcon(drawerIconOn);
            onNewsDrawerOpened();
        }
    };

    public void onViewCreated(View view, Bundle savedInstanceState) {
        mSideView = view.findViewById(R.id.side_container);
        // Without a DrawerLayout root, mDrawer stays null, and the toggle, back and close calls do
        // nothing.
        if (view instanceof DrawerLayout) {
            mDrawer = (DrawerLayout) view;
            mDrawer.setDrawerListener(mDrawerListener);
        }
        showData();
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.side_drawer, menu);
        drawerIcon = menu.findItem(R.id.open_drawer_action);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.open_drawer_action) {
            // The drawer item is still consumed when no drawer exists.
            if (mDrawer == null) {
                return true;
            }
            int gravity = getSideViewGravity();
            if (mDrawer.isDrawerOpen(gravity)) {
                mDrawer.closeDrawer(gravity);
            } else {
                mDrawer.openDrawer(gravity);
                // Opening sets the icon at once; on closing, the listener's onDrawerClosed sets
                // it.
                item.setIcon(drawerIconOn);
            }
            return true;
        } else {
            return false;
        }
    }

    public boolean onBackPressed() {
        // Returns true when the press closed the drawer, so the host should not handle it further.
        if (mDrawer != null && mDrawer.isDrawerOpen(getSideViewGravity())) {
            mDrawer.closeDrawer(getSideViewGravity());
            return true;
        }
        return false;
    }

    public void closeDrawer() {
        if (mDrawer != null && mDrawer.isDrawerOpen(getSideViewGravity())) {
            mDrawer.closeDrawer(getSideViewGravity());
        }
    }

    public void showData() {
        // getSideFragment is called twice, once for the check and once for the transaction.
        // replace keeps at most one side fragment in side_container.
        if (getFragment() != null && mSideView != null && getSideFragment() != null) {
            FragmentManager manager = getFragment().getChildFragmentManager();
            manager.beginTransaction().replace(R.id.side_container, getSideFragment()).commit();
        }
    }

    private int getSideViewGravity() {
        int gravity = 0;
        // Uses the drawer gravity set on the side view's layout params, or 0 otherwise. It needs
        // mSideView from onViewCreated.
        if (mSideView.getLayoutParams() instanceof DrawerLayout.LayoutParams) {
            gravity = ((DrawerLayout.LayoutParams) mSideView.getLayoutParams()).gravity;
        }
        return gravity;
    }

    protected Fragment getFragment() {
        // Null once the host fragment has been collected.
        if (weakFragment == null || weakFragment.get() == null)
            return null;
        return weakFragment.get();
    }

    public DrawerLayout getDrawer() {
        return mDrawer;
    }

    protected abstract Fragment getSideFragment();

    /**
     * optional callback called when side drawer is opened
     */
    protected void onNewsDrawerOpened() {
    }

}
