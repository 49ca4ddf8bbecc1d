/*
 * Keeps an image matrix in step with both the view's size and its drawable. setFrame and
 * setImageDrawable each recompute it through updateMatrix, since either change alters the fit. The
 * scale is the larger of the width and height ratios, so the picture covers the padded area, and
 * the matrix places it at the top.
 */
package com.gardenor.puresocle.views.imageview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView scaling its picture to fill the view, cropping at the bottom only (the top of the
 * picture is always shown).
 */
public class TopCropImageView extends AppCompatImageView {

    public TopCropImageView(Context context) {
        this(context, null);
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The MATRIX scale type makes the view draw with the matrix set in updateMatrix.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        updateMatrix();
        return changed;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    private void updateMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // Before layout, or with a drawable that has no intrinsic size, the ratios are undefined,
        // so the previous matrix stays.
        if (viewWidth <= 0 || viewHeight <= 0 || drawableWidth <= 0 || drawableHeight <= 0) {
            return;
        }
        // Example: a 1000x500 view and a 500x500 drawable give max(2, 1) = 2. The picture is drawn
        // at 1000x1000, the horizontal offset is (1000 - 1000) / 2 = 0, and the lower 500 pixels
        // fall outside.
        float scale = Math.max((float) viewWidth / drawableWidth, (float) viewHeight / drawableHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // centred horizontally, top aligned
        matrix.postTranslate((viewWidth - drawableWidth * scale) / 2f, 0);
        setImageMatrix(matrix);
    }
}
