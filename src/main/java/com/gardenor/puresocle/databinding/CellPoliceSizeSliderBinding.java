/*
 * Holds the view tree inflated from R.layout.cell_police_size_slider with a direct reference to
 * its SeekBar. Inflating builds the tree and hands it to bind, which requires the seekbar child
 * and wraps it with the ForegroundLinearLayout root, failing with a NullPointerException that
 * names the id if the child is absent.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardenor.puresocle.R;
import com.gardenor.util.view.ForegroundLinearLayout;

public final class CellPoliceSizeSliderBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final SeekBar seekbar;

  private CellPoliceSizeSliderBinding(@NonNull ForegroundLinearLayout rootView,
      @NonNull SeekBar seekbar) {
    this.rootView = rootView;
    this.seekbar = seekbar;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPoliceSizeSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPoliceSizeSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding to it happens next and requires it non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_police_size_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPoliceSizeSliderBinding bind(@NonNull View rootView) {
    // findViewById is generic, so the result is typed as SeekBar here without an explicit cast.
    SeekBar seekbar = rootView.findViewById(R.id.seekbar);
    if (seekbar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.seekbar)));
    }

    // The cast fails if the root is not a ForegroundLinearLayout.
    return new CellPoliceSizeSliderBinding((ForegroundLinearLayout) rootView, seekbar);
  }
}
