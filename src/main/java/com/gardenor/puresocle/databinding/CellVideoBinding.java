/*
 * Holds the view tree inflated from R.layout.cell_video with direct references to four children:
 * date, image, overlay and title. Both inflate overloads end in bind, which resolves the children
 * in that order and stops at the first one absent. The overlay is a second ImageView, distinct
 * from image, and each reference is final once the holder is built.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardenor.puresocle.R;
import com.gardenor.util.view.ForegroundLinearLayout;
import com.gardenor.util.view.font.FontTextView;

public final class CellVideoBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final FontTextView date;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView overlay;

  @NonNull
  public final FontTextView title;

  private CellVideoBinding(@NonNull ForegroundLinearLayout rootView, @NonNull FontTextView date,
      @NonNull ImageView image, @NonNull ImageView overlay, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.date = date;
    this.image = image;
    this.overlay = overlay;
    this.title = title;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; attachment follows under the caller's
    // flag and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.cell_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellVideoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Four lookups in order date, image, overlay, title; the first null breaks out with id on
      // that child.
      id = R.id.date;
      FontTextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // Looked up after image, so if both are absent the message names image, not overlay.
      id = R.id.overlay;
      ImageView overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only with all four children found; the root must be a ForegroundLinearLayout or
      // the cast throws.
      return new CellVideoBinding((ForegroundLinearLayout) rootView, date, image, overlay, title);
    }
    // id here is the first missing child, turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
