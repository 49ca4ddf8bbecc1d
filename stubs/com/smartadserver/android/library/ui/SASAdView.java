/* Stand-in for the Smart AdServer display SDK 7.x (not served): only the members the project calls; every request answers no ad. */
package com.smartadserver.android.library.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SASAdView extends FrameLayout {
    public SASAdView(Context context) { super(context); }
    public SASAdView(Context context, AttributeSet attrs) { super(context, attrs); }
    public void onDestroy() { removeAllViews(); }
}
