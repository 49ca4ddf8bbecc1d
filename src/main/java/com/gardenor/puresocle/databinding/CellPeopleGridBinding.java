/*
 * Holds the view tree inflated from R.layout.cell_people_grid together with direct references to
 * its date, image and title children, so callers do not look them up again. Both inflate overloads
 * end in bind, which finds each child by id and fails fast if any is absent. Every field is final,
 * so a built holder always points at the same views.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardenor.puresocle.R;
import com.gardenor.util.view.font.FontTextView;

public final class CellPeopleGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontTextView date;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FontTextView title;

  private CellPeopleGridBinding(@NonNull FrameLayout rootView, @NonNull FontTextView date,
      @NonNull ImageView image, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.date = date;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPeopleGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPeopleGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it; attaching happens
    // separately below, so a caller passing attachToParent true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.cell_people_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPeopleGridBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run date, image, title; the first null leaves the block with id still set, e.g.
      // date found but image missing leaves id = R.id.image.
      id = R.id.date;
      FontTextView date = rootView.findViewById(id);
      if (date == null) {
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

      // The cast throws ClassCastException if the given root is not a FrameLayout, even when all
      // three children were found.
      return new CellPeopleGridBinding((FrameLayout) rootView, date, image, title);
    }
    // getResourceName turns the int id back into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
