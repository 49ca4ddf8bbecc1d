/*
 * Manages first-run social features, gated by the hasSocial boolean resource. init() marks the
 * tutorial as seen on a first install and assigns the user once to one of two A/B test groups
 * stored in UserPreferences. openSocialActivityIfNeeded() opens the tutorial at most once, because
 * it clears the same preference it checks.
 */
package com.gardenor.puresocle.social;

import android.app.Activity;
import android.content.Context;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.social.SocialTutorialActivity;
import com.gardenor.puresocle.crm.CRMManager;
import com.gardenor.puresoclesdk.data.preferences.UserPreferences;

import java.util.Random;

public class SocialManager {

  private static final String AB_TEST = "ab_test";
  private static final String AB_TEST_GROUP = "ab_test_group";

  private static SocialManager instance;

  /**
   * Creates the single shared instance lazily on the first call.
   */
  public static SocialManager get() {
    if (instance == null) {
      instance = new SocialManager();
    }
    return instance;
  }

  public void init(Context context) {
    initWelcomeSession(context);
    dispatchToABTestGroup(context);
  }

  /**
   * Setup session for first install
   */
  private void initWelcomeSession(Context context) {
    if (applicationUseSocial(context) && CRMManager.isFirstInstall(context)) {
      // Users on a first install skip the tutorial; other users keep the default of true and see
      // it once.
      UserPreferences.putBoolean(context, "social_show_tutorial", false);
    }
  }

  /**
   * If user need first introduction then open it
   */
  public void openSocialActivityIfNeeded(Activity context) {
    if (applicationUseSocial(context) && UserPreferences.getBoolean(context, "social_show_tutorial", true)) {
      SocialTutorialActivity.openMe(context);
      UserPreferences.putBoolean(context, "social_show_tutorial", false);
    }
  }

  /**
   * Dispatch to one A/B test group.
   */
  public void dispatchToABTestGroup(Context context) {
    if (applicationUseSocial(context) == true) {
      // The AB_TEST flag makes the group assignment happen only once per install.
      if (UserPreferences.getBoolean(context, AB_TEST, false) == false) {

        int nombreDeGpPreferences = 2;
        int[] pourcentageDeGp = {30, 70};
        // r runs from 0.00 to 100.00: a whole part 0..99 plus hundredths 0..1.00; e.g. r = 45.37
        // passes the 30 threshold, so gp becomes 1, stops at 100, and ends as group 1.
        float r = getRandomNumberBetween(0, 100) + getRandomNumberBetween(0, 101) / 100f;
        float probabiliteCumulee = 0;
        int gp = 0;
        for (int i = 0; i < nombreDeGpPreferences; i++) {
          probabiliteCumulee += pourcentageDeGp[i] * 1.0f;
          if (probabiliteCumulee >= r) {
            break;
          }
          gp++;
        }
        if (gp > nombreDeGpPreferences - 1) {
          return;
        }
        UserPreferences.putBoolean(context, AB_TEST, true);
        UserPreferences.putInt(context, AB_TEST_GROUP, gp);
      }
    }
  }

  private int getRandomNumberBetween(int min, int max) {
    Random random = new Random();
    // nextInt's bound excludes max, so the result is min..max-1; e.g. (0, 101) gives 0..100.
    return random.nextInt(max - min) + min;
  }

  public boolean applicationUseSocial(Context context) {
    return context.getResources().getBoolean(R.bool.hasSocial);
  }
}
