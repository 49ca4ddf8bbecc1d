/*
 * Builds the exit activity's screen for an ICrmExitApplicationActivity host. On creation it sets
 * the layout and places the first popup fragment. Later it can swap in the "why" choice fragment,
 * in the same container and under the same tag. onCreate must run first, because the container
 * that both transactions target comes from the layout it sets.
 */
package com.gardenor.puresocle.fragments.crm.delegates;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.fragments.crm.CrmExitApplicationFragment;
import com.gardenor.puresocle.fragments.crm.CrmExitChoiceApplicationFragment;
import com.gardenor.puresocle.fragments.crm.interfaces.ICrmExitApplicationActivity;

public class CrmExitApplicationDelegate {

    /**
     * Both fragments are placed under this one tag, so a lookup by tag returns whichever of them
     * is currently shown.
     */
    public static final String CRM_CONTENT_FRAGMENT_TAG = "CRM_CONTENT_FRAGMENT_TAG";
    private ICrmExitApplicationActivity mICrmEasyExitApplicationActivity;

    public CrmExitApplicationDelegate(final ICrmExitApplicationActivity activity) {
        mICrmEasyExitApplicationActivity = activity;
    }

    public void onCreate(final Context context, @Nullable final Bundle savedInstanceState) {
        mICrmEasyExitApplicationActivity.setContentView(R.layout.activity_exit_application);
        // The popup is only added on a fresh start. After recreation the fragment manager restores
        // the current fragment itself, and replacing it again would discard it, for example losing
        // the choice step.
        if (null == savedInstanceState) {
            mICrmEasyExitApplicationActivity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.easy_hold, R.anim.slide_out_left)
                    .replace(R.id.easy_home_content_fragment, CrmExitApplicationFragment.getInstance(), CRM_CONTENT_FRAGMENT_TAG)
                    .commit();
        }
    }

    /**
     * Replaces whatever is in the content container with a new choice fragment, sliding it in from
     * the left. commit() is asynchronous, so the swap happens on a later main-thread pass.
     */
    public void loadChoiceFragment() {
        mICrmEasyExitApplicationActivity.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left)
                .replace(R.id.easy_home_content_fragment, CrmExitChoiceApplicationFragment.getInstance(), CRM_CONTENT_FRAGMENT_TAG)
                .commit();
    }
}
