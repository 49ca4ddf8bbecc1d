package com.gardenor.puresocle.activities.tutorial;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.views.base.TutorialView;

/**
 * A one-page tutorial shown over the previous screen (a TutorialView: description, image, done and
 * close). Subclasses fill the view and tag the screen; it opens and closes with a fade.
 */
public abstract class TutorialActivity extends AppCompatActivity {

    protected TutorialView mTutorialView;

    /**
     * Fills mTutorialView (description, image, listener).
     */
    protected abstract void inflateTutorial();

    /**
     * Tags the screen display.
     */
    protected abstract void tag();

    /**
     * Fade-in of a tutorial just started from this activity.
     */
    public static void overrideStartAnim(Activity from) {
        from.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(getResources().getColor(R.color.g_overlay));
        mTutorialView = new TutorialView(this);
        root.addView(mTutorialView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        inflateTutorial();
        if (savedInstanceState == null) {
            tag();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
