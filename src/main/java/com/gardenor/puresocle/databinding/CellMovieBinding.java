/*
 * Wraps an inflated cell_movie view tree and looks up its director, image and title children once,
 * so callers reach them as fields. The root must be a ForegroundLinearLayout. Inflation always
 * goes through bind, which fails fast with a NullPointerException naming the first child it cannot
 * find.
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

public final class CellMovieBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final FontTextView director;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FontTextView title;

  private CellMovieBinding(@NonNull ForegroundLinearLayout rootView,
      @NonNull FontTextView director, @NonNull ImageView image, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.director = director;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here; attachment is done by addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMovieBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the missing view.
    // For example, if image is absent but director is found, the message names the image id.
    missingId: {
      id = R.id.director;
      FontTextView director = rootView.findViewById(id);
      if (director == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new CellMovieBinding((ForegroundLinearLayout) rootView, director, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
