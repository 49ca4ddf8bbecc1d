/*
 * Binds the fragment_pager layout, whose root is kept as a plain View and whose only field,
 * sideContainer, may be null. bind never throws for a missing view: it looks up side_container and
 * stores whatever findViewById returns.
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

public final class FragmentPagerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  // Only present in some layout variants.
  @Nullable
  public final FrameLayout sideContainer;

  private FragmentPagerBinding(@NonNull View rootView, @Nullable FrameLayout sideContainer) {
    this.rootView = rootView;
    this.sideContainer = sideContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the result, and parent, when given, supplies layout params.
    View root = inflater.inflate(R.layout.fragment_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPagerBinding bind(@NonNull View rootView) {
    // There is no null check here, so code using sideContainer must test it before use.
    FrameLayout sideContainer = rootView.findViewById(R.id.side_container);

    // The root is not cast, so any root view class is accepted.
    return new FragmentPagerBinding(rootView, sideContainer);
  }
}
