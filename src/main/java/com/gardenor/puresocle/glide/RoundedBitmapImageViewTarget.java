/*
 * Overrides how BitmapImageViewTarget shows a loaded bitmap: the bitmap is wrapped in a circular
 * RoundedBitmapDrawable, which is set on the target view in place of the raw bitmap.
 */
package com.gardenor.puresocle.glide;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Glide target showing the loaded bitmap as a circle (people pictures, stories).
 */
public class RoundedBitmapImageViewTarget extends BitmapImageViewTarget {

    public RoundedBitmapImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Bitmap resource) {
        // A null resource goes to the parent unchanged, since there is no bitmap to wrap.
        if (resource == null) {
            super.setResource(null);
            return;
        }
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), resource);
        drawable.setCircular(true);
        view.setImageDrawable(drawable);
    }
}
