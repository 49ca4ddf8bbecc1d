/*
 * Adapts HomeAudienceView for the article screen. It uses the article_audience layout, takes the
 * channel count from the bound Audience's channel list, turns animation on and does nothing on
 * click. setAudience passes straight through to the base class.
 */
package com.gardenor.puresocle.views.article;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.views.home.HomeAudienceView;
import com.gardenor.puresoclesdk.model.object.Audience;

public class ArticleAudienceView extends HomeAudienceView {

    public ArticleAudienceView(Context context) {
        super(context);
    }

    public ArticleAudienceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArticleAudienceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ArticleAudienceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getNumberOfChannels() {
        // Reads mAudience, which is inherited and set through setAudience, so an audience must be
        // bound before this runs. The count is the size of its channel list.
        return mAudience.getChannels().size();
    }

    @Override
    public void setAudience(Audience audience) {
        super.setAudience(audience);
    }

    @Override
    public int getLayoutId() {
        return R.layout.article_audience;
    }

    /**
     * Overrides the inherited click handling with no action, so taps on this view have no effect.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean isAnimated() {
        return true;
    }
}
