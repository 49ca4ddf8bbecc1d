package com.gardenor.puresocle.activities.home;

import com.gardenor.puresocle.crm.CRMToasterDelegate;
import com.gardenor.puresocle.fragments.crm.CrmExitApplicationActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.gardenor.puresocle.PureSocleRateHelper;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.social.SocialPagerActivity;
import com.gardenor.puresocle.data.config.ConfigManager;
import com.gardenor.puresocle.data.header.HeaderCappingManager;
import com.gardenor.puresocle.databinding.HeaderNavigationDrawerBinding;
import com.gardenor.puresocle.data.sections.models.PureSection;
import com.gardenor.puresocle.social.SocialManager;
import com.gardenor.puresocle.utils.ThemeManager;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedHome;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

import rx.Subscription;

/**
 * Home screen frame: toolbar, navigation drawer (menu home_navigation_drawer, header
 * header_navigation_drawer) and a content frame showing the fragment that onMenuItemSelected
 * returns for the selected drawer item. It loads the home feed for the home fragment and lets the
 * app's subclass build the sections from it.
 */
public abstract class HomeBaseActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Intent extra: id of the drawer item to select when the screen opens.
     */
    public static final String EXTRA_SELECTED_MENU_ITEM = "selected_menu_item";
    private static final String STATE_SELECTED_MENU_ITEM = "state_selected_menu_item";
    private static final int HOME_NB_MAX = 60;

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private NavigationView mNavigationView;
    private Toolbar mToolbar;
    private int mSelectedMenuItemId;
    private Subscription mHomeSubscription;
    private final CRMToasterDelegate mToasterDelegate = new CRMToasterDelegate();

    // ---------------------------------------------------------------------------------------------
    // What the app's home activity provides
    // ---------------------------------------------------------------------------------------------

    /**
     * The fragment to show for a drawer item, or null when the item does its own action.
     */
    public abstract Fragment onMenuItemSelected(MenuItem menuItem);

    public abstract ArrayList<PureSection> getSections(FeedHome<NewsBase> response);

    public abstract int getNumberOfSections();

    /**
     * The drawer item id for a section position, or null.
     */
    public abstract Integer retrieveMenuIdFromPosition(int position);

    public abstract Fragment getHeaderContentFragment(ArrayList<Parcelable> news);

    public abstract boolean applicationHaveNotificationsMenu();

    public abstract void openNotification();

    public abstract void addFixBottomLayoutIfNeeded(FrameLayout container);

    public abstract long getMenuTagId(int itemId);

    // ---------------------------------------------------------------------------------------------
    // Lifecycle
    // ---------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar,
                R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        mNavigationView = findViewById(R.id.nav_view);
        mNavigationView.setNavigationItemSelectedListener(this);
        mNavigationView.addHeaderView(HeaderNavigationDrawerBinding.inflate(getLayoutInflater(), mNavigationView, false).getRoot());
        // The social item is shown only in apps with the social feature.
        MenuItem social = mNavigationView.getMenu().findItem(R.id.nav_social);
        if (social != null) {
            social.setVisible(getResources().getBoolean(R.bool.hasSocial));
        }

        addFixBottomLayoutIfNeeded((FrameLayout) findViewById(R.id.home_fix_bottom_container));

        int menuItemId;
        if (savedInstanceState != null) {
            // The fragment manager restores the content fragment itself.
            mSelectedMenuItemId = savedInstanceState.getInt(STATE_SELECTED_MENU_ITEM, R.id.nav_home);
            checkMenuItem(mSelectedMenuItemId);
        } else {
            menuItemId = getIntent().getIntExtra(EXTRA_SELECTED_MENU_ITEM, R.id.nav_home);
            // An item without a fragment of its own leaves the home section under it.
            if (!selectMenuItem(menuItemId)) {
                selectMenuItem(R.id.nav_home);
            }
            // The social feature is introduced once, over the first home screen.
            SocialManager.get().openSocialActivityIfNeeded(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.hasExtra(EXTRA_SELECTED_MENU_ITEM)) {
            selectMenuItem(intent.getIntExtra(EXTRA_SELECTED_MENU_ITEM, R.id.nav_home));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyMenuItemTheme();
    }

    /**
     * A tag item of the drawer shows in its tag's colours (config tag theme); other items take the
     * app's skin.
     */
    private void applyMenuItemTheme() {
        ThemeManager.apply(this, mToolbar, mDrawerLayout, mDrawerToggle,
                ConfigManager.getInstance().getThemeForTagId(getMenuTagId(mSelectedMenuItemId)));
    }

    @Override
    protected void onPause() {
        super.onPause();
        mToasterDelegate.dimissHomeToasters(this);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_MENU_ITEM, mSelectedMenuItemId);
    }

    @Override
    protected void onDestroy() {
        if (mHomeSubscription != null) {
            mHomeSubscription.unsubscribe();
        }
        mToasterDelegate.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else if (mSelectedMenuItemId != R.id.nav_home) {
            // Back from a drawer section returns to the home section first.
            selectMenuItem(R.id.nav_home);
        } else if (!CrmExitApplicationActivity.openIfNeeded(this)) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Apps with a notifications list get its entry in the toolbar.
        if (applicationHaveNotificationsMenu()) {
            menu.add(Menu.NONE, R.id.home_notifications_action, Menu.NONE, R.string.home_notifications)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.home_notifications_action) {
            openNotification();
            return true;
        }
        return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    // ---------------------------------------------------------------------------------------------
    // Drawer
    // ---------------------------------------------------------------------------------------------

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        boolean shown = showMenuItem(item);
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return shown;
    }

    /**
     * Selects the drawer item of this id as if it was tapped. Returns false when the menu has no
     * such item or the item shows no fragment here (contact, social screen).
     */
    public boolean selectMenuItem(int menuItemId) {
        MenuItem item = mNavigationView.getMenu().findItem(menuItemId);
        return item != null && showMenuItem(item);
    }

    /**
     * Shows the fragment of the item in the content frame, with the item title in the toolbar.
     * Items without a fragment (contact) do their action and leave the selection as it was.
     */
    private boolean showMenuItem(MenuItem item) {
        if (item.getItemId() == R.id.nav_social) {
            // The social feed has its own screen, opened over the home.
            SocialPagerActivity.openMe(this, String.valueOf(item.getTitle()), "Menu");
            return false;
        }
        Fragment fragment = onMenuItemSelected(item);
        if (fragment == null) {
            return false;
        }
        mSelectedMenuItemId = item.getItemId();
        checkMenuItem(mSelectedMenuItemId);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(item.getItemId() == R.id.nav_home ? getString(R.string.app_name) : item.getTitle());
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.home_content_fragment, fragment)
                .commitAllowingStateLoss();
        applyMenuItemTheme();
        return true;
    }

    private void checkMenuItem(int menuItemId) {
        MenuItem item = mNavigationView.getMenu().findItem(menuItemId);
        if (item != null) {
            item.setChecked(true);
        }
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    // ---------------------------------------------------------------------------------------------
    // Home feed
    // ---------------------------------------------------------------------------------------------

    /**
     * Number of news shown under each home section; section positions are counted with it.
     */
    public int getNumberOfNewsUnderSection() {
        return getResources().getInteger(R.integer.home_nb_news_under_section);
    }

    /**
     * Loads one page of the home feed. The first page asks for the header matching the time since
     * the app was last in the background.
     */
    public void requestHome(int page, boolean forceRefresh, BaseSubscriber<FeedHome<NewsBase>> subscriber) {
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.platform = getResources().getBoolean(R.bool.isTablet) ? "tabandroid" : "android";
        params.page = page;
        params.nbMax = HOME_NB_MAX;
        params.forceRefresh = forceRefresh;
        if (page <= 1) {
            params.lastSeen = new HeaderCappingManager(this).getLastSeen();
        }
        final boolean firstPage = page <= 1;
        mHomeSubscription = ObservableCache.get().getHome(params).doOnNext(feedHome -> {
            if (firstPage) {
                mToasterDelegate.showEngageHomeToasterIfNeeded(this, feedHome);
                mToasterDelegate.showSessionToasterIfNeeded(this);
            }
        }).subscribe(subscriber);
    }

    /**
     * Opens the support mail, addressed as set in the app's rating helper.
     */
    public void sendSupportMail() {
        new PureSocleRateHelper(this).sendSupportMail(this);
    }
}
