/*
 * Shows up to a fixed number of channel cells for an Audience and opens the audience article when
 * tapped. setAudience hides the view for a null or channel-less audience and skips the rebuild
 * when an equal audience is set again. Otherwise addAudiences rebuilds the cells, binding each
 * channel to a ChannelVM. Subclasses can change the layout, the channel count and the animation
 * flag through getLayoutId, getNumberOfChannels and isAnimated, which init and addAudiences call.
 * The static ChannelVM.animatedSession flag, shared by every view, is cleared after a delay when a
 * non-animated view is filled.
 */
package com.gardenor.puresocle.views.home;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.databinding.CellBindingChannelBinding;
import com.gardenor.puresocle.ui.viewmodel.hearing.ChannelVM;
import com.gardenor.puresoclesdk.model.object.Audience;
import com.gardenor.util.collection.IterUtil;
import com.gardenor.util.context.ContextUtil;

public class HomeAudienceView extends LinearLayout implements View.OnClickListener {
    /**
     * Milliseconds; 500 is added to it for the delay before the shared animation flag is cleared,
     * 2500 ms in all.
     */
    public static final int AnimationTime = 2000;
    private static final int NUMBER_OF_CHANNELS = 5;
    private LinearLayout mHearingsView;
    protected Audience mAudience;
    /**
     * Built with no arguments, so it posts to the looper of the thread that constructs the view.
     */
    private Handler mHandler = new Handler();

    public HomeAudienceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HomeAudienceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public HomeAudienceView(Context context) {
        this(context, null);
    }

    public HomeAudienceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Runs from the constructors, so an overriding getLayoutId executes before any subclass field
     * initialisers and must not rely on them.
     */
    protected void init() {
        inflate(getContext(), getLayoutId(), this);
        mHearingsView = (LinearLayout) findViewById(R.id.content);
        setOnClickListener(this);
    }

    public Audience getAudience() {
        return mAudience;
    }

    public void setAudience(Audience audience) {
        if (audience == null || IterUtil.isEmpty(audience.getChannels())) {
            setVisibility(GONE);
            return;
        }

        // An equal audience keeps the existing cells, which avoids inflating them again.
        if (audience.equals(mAudience)) {
            return;
        }

        setVisibility(VISIBLE);
        mAudience = audience;
        addAudiences();
    }

    private void addAudiences() {
        mHearingsView.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Never read past the channels the audience actually has
        int channelCount = Math.min(getNumberOfChannels(), mAudience.getChannels().size());
        // Example: with five allowed and three channels, channelCount is 3 and cells are built for
        // indices 0, 1 and 2.
        for (int i = 0; i < channelCount; i++) {
            CellBindingChannelBinding cellBindingChannelBinding =
                    DataBindingUtil.inflate(inflater, R.layout.cell_binding_channel, null, false);
            cellBindingChannelBinding.setViewModel(ChannelVM.build(getContext(), mAudience.getChannels().get(i), i, isAnimated()));
            mHearingsView.addView(cellBindingChannelBinding.getRoot());
        }

        // Only a non-animated view clears the shared flag, and only while it is still set, 2500 ms
        // later; a subclass returning true from isAnimated leaves it untouched.
        if (!isAnimated() && ChannelVM.animatedSession) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChannelVM.animatedSession = false;
                }
            }, AnimationTime + 500);
        }
    }

    @Override
    public void onClick(View v) {
        // The activity is found by scanning the context; if none is found or no audience is set,
        // the tap does nothing and no analytics event is sent.
        AppCompatActivity activity = ContextUtil.scanForActivity(getContext());
        if (mAudience != null && activity != null) {
            TagManager.ga().event(Category.UX, "Open").label("HomePage_audience").tag();
            ArticleActivity.openMe(activity, mAudience.getId(), "Audience_home");
        }
    }

    public int getLayoutId() {
        return R.layout.home_audience;
    }

    protected int getNumberOfChannels() {
        return NUMBER_OF_CHANNELS;
    }

    public boolean isAnimated() {
        return false;
    }
}
