/*
 * Binds the fragment_people_header layout: a FrameLayout root holding a required FrameLayout with
 * ID fragment, a required generic View with ID layout, and an optional TextView. bind checks the
 * two required views first and throws on a missing one. The optional lookup comes after them and
 * may store null.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardenor.puresocle.R;

public final class FragmentPeopleHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final View layout;

  // Only present in some layout variants.
  @Nullable
  public final TextView numberOfPhotos;

  private FragmentPeopleHeaderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragment,
      @NonNull View layout, @Nullable TextView numberOfPhotos) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.layout = layout;
    this.numberOfPhotos = numberOfPhotos;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPeopleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPeopleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value for bind; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_people_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPeopleHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning id before each lookup lets the throw below name whichever required view was
      // absent, fragment first, then layout.
      id = R.id.fragment;
      FrameLayout fragment = rootView.findViewById(id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.layout;
      // This is typed as a plain View, so any view class under this ID is accepted without a cast
      // failure.
      View layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      // This lookup is outside the id bookkeeping, so a null here never reaches the throw.
      TextView numberOfPhotos = rootView.findViewById(R.id.number_of_photos);

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentPeopleHeaderBinding((FrameLayout) rootView, fragment, layout,
          numberOfPhotos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
