/*
 * Wraps the home folder layout, whose FrameLayout root also serves as the container field, so bind
 * performs no child lookups.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardenor.puresocle.R;

public final class HomeFolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, since both come from the one cast in bind.
   */
  @NonNull
  public final FrameLayout container;

  private HomeFolderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFolderBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null root would give a binding with null
    // fields; instead it throws with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both arguments are the same cast root, which throws ClassCastException if it is not a
    // FrameLayout.
    return new HomeFolderBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
