/*
 * Pairs an image URL with one of four format codes and serves as the model that
 * ResizableImageLoader resolves into a concrete URL.
 */
package com.gardenor.puresocle.data.image;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ResizableImage {

    /**
     * Source retention means Format only guides lint checks on int arguments; any int still
     * compiles and is stored.
     */
    @IntDef(flag = true,
            value = {
                    ARTICLE_DIAPO,
                    SQUARE,
                    DIAPO,
                    LARGE
            })

    @Retention(RetentionPolicy.SOURCE)
    public @interface Format {}

    public static final int ARTICLE_DIAPO = 0;
    public static final int SQUARE = 1;
    public static final int DIAPO = 2;
    public static final int LARGE = 3;

    private String mUrl;
    @Format
    private int mFormat;

    public ResizableImage(String url,@Format int format) {
        mUrl = url;
        mFormat = format;
    }

    public String getUrl() {
        return mUrl;
    }

    public @Format int getFormat() {
        return mFormat;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ResizableImage that = (ResizableImage) o;

        // Two null URLs count as equal. Equality and hashCode both cover URL and format, so one
        // URL in two formats gives two distinct cache keys.
        return mFormat == that.mFormat && !(mUrl != null ? !mUrl.equals(that.mUrl) : that.mUrl != null);

    }

    @Override
    public int hashCode() {
        int result = mUrl != null ? mUrl.hashCode() : 0;
        // Example: a null URL with SQUARE gives 31 * 0 + 1 = 1.
        result = 31 * result + mFormat;
        return result;
    }
}
