/*
 * A tutorial panel with a description, an image, a close control and a done button. The
 * constructors inflate view_tutorial into this layout and attach one shared click handler to both
 * controls. The public init overload then sets the text, loads the image through Glide and stores
 * the callback. Clicks turn into onDone or onClose only while a listener is set.
 */
package com.gardenor.puresocle.views.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gardenor.puresocle.R;

public class TutorialView extends LinearLayout {

    private TextView mDescriptionView;
    private TextView mClose;
    private Button mDone;
    private ImageView mImageView;
    private TutorialClickListener mClickListener;

    public void setClickListener(TutorialClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    /**
     * Field initializers run before the constructor body, so this handler already exists when the
     * private init attaches it. The clicked view is compared with mDone, and any other view counts
     * as close. The listener is read at click time, so one set later still gets the clicks.
     */
    private View.OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                if (view.equals(mDone)) {
                    mClickListener.onDone();
                } else {
                    mClickListener.onClose();
                }
            }
        }
    };

    /**
     * Both shorter constructors chain to the three-argument one, so the layout is inflated and
     * wired exactly once.
     */
    public TutorialView(final Context context) {
        this(context, null);
    }

    public TutorialView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TutorialView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LinearLayout.inflate(getContext(), R.layout.view_tutorial, this);
        this.mDescriptionView = findViewById(R.id.description);
        this.mImageView = findViewById(R.id.image);
        this.mClose = findViewById(R.id.close);
        mClose.setOnClickListener(mOnClickListener);
        this.mDone = findViewById(R.id.done);
        mDone.setOnClickListener(mOnClickListener);
    }

    /**
     * Depends on the constructor's init having already found the views. It can be called again to
     * show a different step.
     */
    public void init(String description, @DrawableRes int imageRes, TutorialClickListener listener) {
        mDescriptionView.setText(description);

        // Glide settings: no fade-in, decode at full ARGB_8888 colour depth, and no disk cache.
        // Each load therefore decodes the drawable resource again.
        RequestOptions requestOptions = new RequestOptions()
            .dontAnimate()
            .format(DecodeFormat.PREFER_ARGB_8888)
            .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(getContext())
            .asBitmap()
            .load(imageRes)
            .apply(requestOptions)
            .into(mImageView);

        // Replaces any earlier listener. Passing null makes both buttons do nothing.
        setClickListener(listener);
    }

    public interface TutorialClickListener {
        void onDone();

        void onClose();
    }
}
