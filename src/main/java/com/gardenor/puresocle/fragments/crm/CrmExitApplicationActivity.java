package com.gardenor.puresocle.fragments.crm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.crm.CRMManager;
import com.gardenor.puresocle.fragments.crm.delegates.CrmExitApplicationDelegate;
import com.gardenor.puresocle.fragments.crm.interfaces.ICrmExitApplicationActivity;

/**
 * CRM exit screen (activity_exit_application), opened once when the user leaves the home during
 * the first session: the popup asks whether to leave; "leave and tell why" opens the choice screen.
 * Leaving closes the whole task; staying only closes this screen.
 */
public class CrmExitApplicationActivity extends AppCompatActivity implements ICrmExitApplicationActivity {

    public static final int POPUP_LEAVE = 1;
    public static final int POPUP_LEAVE_WHY = 2;
    public static final int POPUP_STAY = 3;

    private CrmExitApplicationDelegate mDelegate;

    /**
     * Called by the home when the user leaves it: opens the exit screen when CRMManager allows it
     * (and marks it shown, so it opens only once).
     *
     * @return true when the exit screen was opened, so the caller must not close itself.
     */
    public static boolean openIfNeeded(Activity activity) {
        if (activity == null || !CRMManager.get().showExitPopupApplication(activity)) {
            return false;
        }
        CRMManager.get().setShowPopupExit(activity);
        activity.startActivity(new Intent(activity, CrmExitApplicationActivity.class));
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegate = new CrmExitApplicationDelegate(this);
        mDelegate.onCreate(this, savedInstanceState);
    }

    @Override
    public void onClickPopup(int type) {
        TagManager.ga()
                .event(Category.CRM, "EXIT_POPUP")
                .label(type == POPUP_LEAVE ? "Yes" : (type == POPUP_LEAVE_WHY ? "Yes_why" : "No"))
                .tag();
        if (type == POPUP_LEAVE) {
            leaveApplication();
        } else if (type == POPUP_LEAVE_WHY) {
            mDelegate.loadChoiceFragment();
        } else {
            finish();
        }
    }

    @Override
    public void onClickWhyResponse(int type) {
        // The answer was tagged by the choice screen; every answer, close included, leaves.
        leaveApplication();
    }

    private void leaveApplication() {
        finishAffinity();
    }
}
