/*
 * Holds the view tree inflated from R.layout.cell_picture and a direct reference to its one image
 * child. The inflate overloads build the tree and pass it to bind, which checks the single
 * required child and wraps it with the ForegroundLinearLayout root.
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

public final class CellPictureBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final ImageView image;

  private CellPictureBinding(@NonNull ForegroundLinearLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params here; attachToParent true with a null parent fails on
    // addView.
    View root = inflater.inflate(R.layout.cell_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPictureBinding bind(@NonNull View rootView) {
    // With one required child, the check is inline instead of the labeled-block pattern used by
    // holders with several children.
    ImageView image = rootView.findViewById(R.id.image);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.image)));
    }

    // The cast throws ClassCastException if the root is not a ForegroundLinearLayout.
    return new CellPictureBinding((ForegroundLinearLayout) rootView, image);
  }
}
