package com.gardenor.puresocle.views.base;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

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
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }
}
