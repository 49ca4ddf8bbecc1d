// Stand-in for com.github.chrisbanes.photoview.PhotoView (PhotoView library, not served by Maven
// Central). The project only declares it as a field type (FragmentPictureBinding) and inflates it
// from fragment_picture.xml, so this is a plain ImageView with the inflation constructors; no zoom.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
