/*
 * Checks three app-level behaviours under Robolectric with no Firebase app set up and no Google
 * Play. Remote Config falls back to its XML defaults, premium reports nothing bought, and the CRM
 * exit popup opens once and then leaves through its choice screen. Each test builds its own plain
 * activity where one is needed and reads the application context held in a field.
 */
package com.gardenor.puresocle.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.firebase.RemoteConfigManager;
import com.gardenor.puresocle.fragments.crm.CrmExitApplicationActivity;
import com.gardenor.puresocle.fragments.crm.CrmExitChoiceApplicationFragment;
import com.gardenor.puresocle.fragments.crm.delegates.CrmExitApplicationDelegate;
import com.gardenor.puresocle.premium.PremiumManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * CRM exit flow, premium without Google Play (unpaid) and the Remote Config defaults.
 */
@RunWith(RobolectricTestRunner.class)
public class CrmPremiumRemoteConfigTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void remoteConfigServesTheXmlDefaults() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        try {
            RemoteConfigManager.init(config);
        } catch (IllegalStateException noFirebaseApp) {
            // The installation token needs a FirebaseApp, which the app does not set up: the
            // defaults are set before that step, so they are served anyway.
        }
        // Each assertion reads one default: the raw key directly, then two values through
        // RemoteConfigManager's helpers.
        assertEquals("none", config.getString("ab_test_inread_mediation_android"));
        assertFalse(RemoteConfigManager.Companion.showInRead(context));
        assertEquals("without", RemoteConfigManager.getInterDiapoMediationGroupProfilAttribute(context));
    }

    @Test
    public void withoutGooglePlayNothingIsPaid() {
        // A plain activity is enough as host for the purchase call.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PremiumManager premium = PremiumManager.get(context);
        // Without Google Play nothing is owned, the monthly purchase cannot start, and the static
        // check agrees.
        assertFalse(premium.checkIsPremium());
        assertFalse(premium.subscribeToMonthly(activity));
        assertFalse(PremiumManager.isPremium(context));
    }

    @Test
    public void exitPopupOpensOnceThenChoiceScreenLeaves() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // A fresh install in its first session: the popup is allowed, once.
        assertTrue(CrmExitApplicationActivity.openIfNeeded(home));
        // The popup is started, not shown: the shadow holds the intent used to build the screen
        // below.
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(CrmExitApplicationActivity.class.getName(), started.getComponent().getClassName());
        // A second call in the same session returns false, so the popup cannot be opened twice.
        assertFalse(CrmExitApplicationActivity.openIfNeeded(home));

        ActivityController<CrmExitApplicationActivity> controller =
                Robolectric.buildActivity(CrmExitApplicationActivity.class, started).setup();
        CrmExitApplicationActivity exit = controller.get();
        exit.findViewById(R.id.button_yes_why).performClick();
        // The fragment swap is committed through the main looper, so it must run before the
        // manager is queried by tag.
        ShadowLooper.idleMainLooper();
        Fragment shown = exit.getSupportFragmentManager().findFragmentByTag(CrmExitApplicationDelegate.CRM_CONTENT_FRAGMENT_TAG);
        assertNotNull(shown);
        assertTrue(shown instanceof CrmExitChoiceApplicationFragment);

        // This choice finishes the activity at once; no looper run is needed before checking
        // isFinishing.
        exit.findViewById(R.id.button_choice2).performClick();
        assertTrue(exit.isFinishing());
    }
}
