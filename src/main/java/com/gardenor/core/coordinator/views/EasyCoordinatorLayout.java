package com.gardenor.core.coordinator.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Root of the coordinator screens: app bar with a (collapsing) toolbar over a scrolling content
 * frame, laid out by the behaviors of {@link CoordinatorLayout}.
 */
public class EasyCoordinatorLayout extends CoordinatorLayout {

    public EasyCoordinatorLayout(@NonNull Context context) {
        super(context);
    }

    public EasyCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
