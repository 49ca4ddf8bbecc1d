/*
 * A toolbar title view that shows a text and an optional image, hiding each child when it is given
 * nothing. Its width is the screen width minus two action-bar heights. That width is set once in
 * init and recomputed on each configuration change.
 */
package com.gardenor.puresocle.views.toolbar;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardenor.puresocle.R;
import com.gardenor.util.screen.ScreenUtil;

public class CustomToolBarTitle extends LinearLayout {

    private TextView toolbarTitle;
    private ImageView toolbarImage;

    public CustomToolBarTitle(Context context) {
        this(context, null);
    }

    public CustomToolBarTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The other two constructors delegate here, so every instance inflates its layout and sets
        // its width exactly once at creation.
        init();
    }

    public CustomToolBarTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void init() {

        inflate(getContext(), R.layout.custom_toolbar_view, this);

        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarImage = findViewById(R.id.toolbar_image);

        // With a 1080 px screen and a 168 px actionBarSize, the width is 1080 - 2 × 168 = 744 px.
        setLayoutParams(new ViewGroup.LayoutParams(
                ScreenUtil.getScreenWidth(getContext()) - (getActionBarHeight() * 2),
                LayoutParams.WRAP_CONTENT));

    }

    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            toolbarTitle.setVisibility(GONE);
        } else {
            toolbarTitle.setVisibility(VISIBLE);
            // String titles get a trailing space, but resource titles do not.
            toolbarTitle.setText(title + " ");
        }
    }

    public void setTitle(int title) {
        // Resource id 0 counts as no title and hides the text view.
        if (title == 0) {
            toolbarTitle.setVisibility(GONE);
        } else {
            toolbarTitle.setVisibility(VISIBLE);
            toolbarTitle.setText(getResources().getString(title));
        }
    }

    public void setDrawable(Drawable drawable) {
        if (drawable != null) {
            toolbarImage.setVisibility(VISIBLE);
            toolbarImage.setImageDrawable(drawable);
        } else {
            toolbarImage.setVisibility(GONE);
        }
    }

    public int getActionBarHeight() {
        int actionBarHeight = 0;
        TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.actionBarSize}
        );
        // If the theme has no actionBarSize, this returns 0 and the view takes the full screen
        // width.
        actionBarHeight = (int) styledAttributes.getDimension(0, 0);
        // Recycling must come after the dimension is read, because the TypedArray can't be used
        // once recycled.
        styledAttributes.recycle();

        return actionBarHeight;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The current params object is reused. init always assigned one, so it is not null here.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        // Recomputed because the screen width changes with rotation, for example 1080 to 2340 px.
        layoutParams.width = ScreenUtil.getScreenWidth(getContext()) - (getActionBarHeight() * 2);
        layoutParams.height = LayoutParams.WRAP_CONTENT;

        setLayoutParams(layoutParams);
    }
}
