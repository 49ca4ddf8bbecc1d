package com.gardenor.puresocle.views.typeface;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Span drawing its text with a given typeface, and optionally a text size and a colour.
 */
public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface mTypeface;
    private final int mSize;
    private final int mColor;

    /**
     * @param family font family name (for the parent span)
     * @param typeface typeface to draw with
     * @param size text size in pixels, 0 to keep the current size
     * @param color text colour, -1 to keep the current colour
     */
    public CustomTypefaceSpan(String family, Typeface typeface, int size, int color) {
        super(family);
        mTypeface = typeface;
        mSize = size;
        mColor = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        apply(ds);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(Paint paint) {
        if (mTypeface != null) {
            Typeface old = paint.getTypeface();
            int oldStyle = old == null ? Typeface.NORMAL : old.getStyle();
            // Keeps the bold / italic asked by the text when the typeface lacks them.
            int fake = oldStyle & ~mTypeface.getStyle();
            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }
            if ((fake & Typeface.ITALIC) != 0) {
                paint.setTextSkewX(-0.25f);
            }
            paint.setTypeface(mTypeface);
        }
        if (mSize > 0) {
            paint.setTextSize(mSize);
        }
        if (mColor != -1) {
            paint.setColor(mColor);
        }
    }
}
