/*
 * Holds the view tree inflated from R.layout.cell_separator, whose only required child is an
 * included layout. bind finds the include's root by id and hands it to
 * IncludeSeparatorBinding.bind, so the exposed field is that nested holder, not a raw view. Any
 * failure in the nested bind reaches the caller of this bind as well.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardenor.puresocle.R;

public final class CellSeparatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeSeparatorBinding separatorCell;

  private CellSeparatorBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeSeparatorBinding separatorCell) {
    this.rootView = rootView;
    this.separatorCell = separatorCell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout params only; it must be non-null when attachToParent is true, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.cell_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSeparatorBinding bind(@NonNull View rootView) {
    // Looked up as a plain View because its children are resolved by the nested binding, not here.
    View separatorCell = rootView.findViewById(R.id.separatorCell);
    if (separatorCell == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.separatorCell)));
    }
    // Runs the nested holder's own lookups on the included subtree, before this holder is built.
    IncludeSeparatorBinding binding_separatorCell = IncludeSeparatorBinding.bind(separatorCell);

    // The cast requires the root to be a LinearLayout.
    return new CellSeparatorBinding((LinearLayout) rootView, binding_separatorCell);
  }
}
