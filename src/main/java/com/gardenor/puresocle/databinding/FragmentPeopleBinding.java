/*
 * Binds the fragment_people layout, whose fields are all optional: two ProgressBar fields and a
 * FrameLayout side container, each null when the inflated tree lacks its ID. The root stays a
 * plain View, and bind never throws for a missing child, so every field needs a null check before
 * use.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardenor.puresocle.R;

public final class FragmentPeopleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  // These views are only present in some layout variants.
  @Nullable
  public final ProgressBar progressBar;

  @Nullable
  public final ProgressBar progressBar1;

  @Nullable
  public final FrameLayout sideContainer;

  private FragmentPeopleBinding(@NonNull View rootView, @Nullable ProgressBar progressBar,
      @Nullable ProgressBar progressBar1, @Nullable FrameLayout sideContainer) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressBar1 = progressBar1;
    this.sideContainer = sideContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; false keeps the return value the layout root, which
    // is attached below when asked.
    View root = inflater.inflate(R.layout.fragment_people, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPeopleBinding bind(@NonNull View rootView) {
    // findViewById returns null when progress_bar is absent, and the null is stored as is.
    ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);

    ProgressBar progressBar1 = rootView.findViewById(R.id.progress_bar);

    FrameLayout sideContainer = rootView.findViewById(R.id.side_container);

    // The root is passed uncast, so any root view class is accepted.
    return new FragmentPeopleBinding(rootView, progressBar, progressBar1, sideContainer);
  }
}
