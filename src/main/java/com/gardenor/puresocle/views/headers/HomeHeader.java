/*
 * Home screen header. It inflates header_home into itself and keeps references to the title
 * container, the title and the subtitle. It can host a fragment in fragment_container. The title
 * and subtitle become visible only once given non-empty text.
 */
package com.gardenor.puresocle.views.headers;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.utils.FragmentUtils;
import com.gardenor.util.view.font.FontTextView;

public class HomeHeader extends LinearLayout {

    private ViewGroup titleContainer;
    private FontTextView titleView;
    private FontTextView subTitleView;

    public HomeHeader(final Context context) {
        this(context, null);
    }

    public HomeHeader(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHeader(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The four-argument super constructor with defStyleRes exists only from Lollipop on, hence the
     * API annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HomeHeader(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LinearLayout.inflate(getContext(), R.layout.header_home, this);
        titleContainer = (ViewGroup) findViewById(R.id.title_container);
        titleView = (FontTextView) findViewById(R.id.title);
        subTitleView = (FontTextView) findViewById(R.id.subTitle);

        // A positive header_height gives the header full width and that fixed height, with the
        // float dimension truncated to int. A zero value leaves the layout params untouched. These
        // new params replace any the header had before.
        if (getResources().getDimension(R.dimen.header_height) > 0) {
            setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) getResources().getDimension(R.dimen.header_height)));
        }
    }

    public void setContentFragment(FragmentManager fragmentManager, Fragment fragment) {
        // The fragment goes into the fragment_container view inflated from header_home.
        FragmentUtils.replaceFragment(fragmentManager, R.id.fragment_container, fragment);
    }

    public void setTitle(String title) {
        // Null or empty input is ignored: the previous text and visibility stay as they were, and
        // the title is never hidden here.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleContainer.setVisibility(View.VISIBLE);
        }
    }

    public void setSubTitle(String subTitle) {
        // Same rule as setTitle: empty input changes nothing and never hides the subtitle.
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleView.setText(subTitle);
            subTitleView.setVisibility(View.VISIBLE);
        }
    }
}
