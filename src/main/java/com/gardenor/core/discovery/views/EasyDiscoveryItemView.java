package com.gardenor.core.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.gardenor.puremedia.R;

/**
 * List item that wraps "pushed" content (a section row, a fragment container...). The wrapped
 * views are the children of the inner frame {@code R.id.easy_discovery_pushed_content}; views
 * declared inside this one in XML are moved there.
 */
public class EasyDiscoveryItemView extends FrameLayout {

    private final FrameLayout mPushedContent;

    public EasyDiscoveryItemView(Context context) {
        this(context, null);
    }

    public EasyDiscoveryItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyDiscoveryItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPushedContent = new FrameLayout(context);
        mPushedContent.setId(R.id.easy_discovery_pushed_content);
        super.addView(mPushedContent, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        // Everything added after construction (XML children included) goes into the pushed
        // content frame.
        if (mPushedContent == null || child == mPushedContent) {
            super.addView(child, index, params);
        } else {
            mPushedContent.addView(child, index, params);
        }
    }

    /**
     * The frame holding the pushed content.
     */
    public FrameLayout getPushedContent() {
        return mPushedContent;
    }
}
