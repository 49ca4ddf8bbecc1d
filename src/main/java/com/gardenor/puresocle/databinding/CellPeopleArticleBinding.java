/*
 * Binds the cell_people_article layout to a date text, an image and a title under a FrameLayout
 * root. inflate builds the tree and passes its root to bind. bind looks up each child by id and
 * returns the binding or throws a NullPointerException naming the first missing id.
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

public final class CellPeopleArticleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontTextView date;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FontTextView title;

  private CellPeopleArticleBinding(@NonNull FrameLayout rootView, @NonNull FontTextView date,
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
  public static CellPeopleArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPeopleArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes this return the layout root rather than the parent; attaching is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_people_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPeopleArticleBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first null, so with date and title both absent only date is reported.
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

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new CellPeopleArticleBinding((FrameLayout) rootView, date, image, title);
    }
    // getResourceName gives the saved id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
