/*
 * Wraps the root of include_separator for view binding: the layout is inflated unattached, added
 * to the parent only when asked, and bind checks only that the view is not null.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardenor.puresocle.R;

/**
 * Holds include_separator, a single separator line with no child views.
 */
public final class IncludeSeparatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludeSeparatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so inflate returns the layout's own
    // root, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.include_separator, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSeparatorBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null is caught here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeSeparatorBinding(rootView);
  }
}
