/*
 * Shows the social section tutorial. tag reports the screen to analytics and BatchUtil.
 * inflateTutorial fills the inherited tutorial view with a description, an image chosen by device
 * type and orientation, and a click listener. Done closes the tutorial, opens home with the social
 * menu item selected and logs a click event, while close only finishes.
 */
package com.gardenor.puresocle.activities.social;

import android.app.Activity;
import android.content.Intent;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.tutorial.TutorialActivity;
import com.gardenor.puresocle.data.deeplink.DeepLinkResolver;
import com.gardenor.puresocle.utils.AppUtil;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresocle.views.base.TutorialView;
import com.gardenor.util.screen.ScreenUtil;

public class SocialTutorialActivity extends TutorialActivity {

    public static final String SHOW_TUTORIAL = "social_show_tutorial";


    @Override
    protected void tag() {
        TagManager.ga().screen("Tuto_Social").tag();
        BatchUtil.INSTANCE.tagScreen("Tuto_Social");
    }

    @Override
    protected void inflateTutorial() {
        mTutorialView.init(getString(R.string.social_tutorial_description), getTutorialImageRes(), new TutorialView.TutorialClickListener() {
            @Override
            public void onDone() {
                finish();
                // finish runs first and the home screen is opened from this activity right after,
                // so the tutorial does not stay in the back stack.
                DeepLinkResolver.openHomeActivityWithSelectedMenuItem(SocialTutorialActivity.this, R.id.nav_social);
                TagManager.ga().event(Category.OPEN, "Clic_Tuto_Social").label("Clic_Tuto_Social").tag();
            }

            @Override
            public void onClose() {
                finish();
            }
        });
    }


    public int getTutorialImageRes() {
        // Tablets get a portrait or landscape image by current orientation, while phones get the
        // single smartphone image in either orientation.
        if (AppUtil.isTablet(this)) {
            if (ScreenUtil.isPortrait(this))
                return R.drawable.tuto_social_tablet_portrait;
            else
                return R.drawable.tuto_social_tablet_landscape;
        } else {
            return R.drawable.tuto_social_smartphone;
        }
    }


    /**
     * Starts the tutorial with its opening animation.
     *
     * @param from
     */
    public static void openMe(Activity from) {
        from.startActivity(new Intent(from, SocialTutorialActivity.class));
        // The start animation is applied on the calling activity right after the start request.
        overrideStartAnim(from);
    }
}
