/*
 * Binds the cell_people layout to a date text, an image and a title under a ForegroundLinearLayout
 * root. inflate builds the tree and hands its root to bind. bind resolves each child by id and
 * either returns the binding or throws a NullPointerException naming the first id not found.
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
import com.gardenor.util.view.font.FontTextView;

public final class CellPeopleBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final FontTextView date;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FontTextView title;

  /**
   * Private; bind calls it only after each view has been found, so the public fields are never
   * null.
   */
  private CellPeopleBinding(@NonNull ForegroundLinearLayout rootView, @NonNull FontTextView date,
      @NonNull ImageView image, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.date = date;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root, not the parent; a parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.cell_people, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPeopleBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // With image missing, id holds R.id.image when the block breaks, and title is never looked up.
    missingId: {
      id = R.id.date;
      FontTextView date = rootView.findViewById(R.id.date);
      if (date == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      return new CellPeopleBinding((ForegroundLinearLayout) rootView, date, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
