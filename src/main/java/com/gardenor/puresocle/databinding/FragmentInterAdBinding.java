/*
 * Binds the fragment_inter_ad layout, whose ConstraintLayout root holds a DFPBannerContainer, a
 * Guideline and a ProgressBar. inflate creates the tree and passes it to bind. bind resolves the
 * three views by ID in order and throws on the first one that is missing.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.views.ads.DFPBannerContainer;

public final class FragmentInterAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DFPBannerContainer bannerContainer;

  @NonNull
  public final Guideline bottom;

  @NonNull
  public final ProgressBar progress;

  private FragmentInterAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull DFPBannerContainer bannerContainer, @NonNull Guideline bottom,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bottom = bottom;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInterAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInterAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params; false keeps the return value the layout root
    // for bind.
    View root = inflater.inflate(R.layout.fragment_inter_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInterAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup assigns straight to DFPBannerContainer, so a view of another class under
      // banner_container throws ClassCastException.
      id = R.id.banner_container;
      DFPBannerContainer bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      // The Guideline is a view in the tree, so it is found by ID like the others and is required
      // too.
      id = R.id.bottom;
      Guideline bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, matching getRoot's return type; a different root
      // class throws ClassCastException.
      return new FragmentInterAdBinding((ConstraintLayout) rootView, bannerContainer, bottom,
          progress);
    }
    // id still holds the last ID tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
