package com.gardenor.puresocle.views.base;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that keeps its scroll position when a child takes the focus or changes size
 * (lists loading inside it do not make it jump).
 */
public class StableNestedScrollview extends NestedScrollView {

    public StableNestedScrollview(Context context) {
        super(context);
    }

    public StableNestedScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StableNestedScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // No scroll to the focused child.
        if (focused != null) {
            super.requestChildFocus(child, null);
        } else {
            super.requestChildFocus(child, focused);
        }
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }
}
