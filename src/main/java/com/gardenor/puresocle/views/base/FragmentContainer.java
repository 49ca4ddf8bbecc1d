package com.gardenor.puresocle.views.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * A view hosting a fragment (a list fragment inside a row of a screen).
 */
public class FragmentContainer extends FrameLayout {

    public FragmentContainer(Context context) {
        this(context, null);
    }

    public FragmentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Puts the fragment in this view, replacing the one already there. The view gets an id when it
     * has none, since fragments are placed by container id.
     */
    public void setFragment(FragmentManager fragmentManager, Fragment fragment) {
        if (fragmentManager == null || fragment == null) {
            return;
        }
        if (getId() == View.NO_ID) {
            setId(View.generateViewId());
        }
        fragmentManager.beginTransaction()
                .replace(getId(), fragment)
                .commitAllowingStateLoss();
    }
}
