/*
 * Binds the cell_next_diaporama layout to typed fields under a ConstraintLayout root: two images,
 * two FontTextViews, a Button, and the root again as frameLayout. inflate builds the tree and
 * passes its root to bind. bind casts the root first, then looks up each child by id and either
 * returns the binding or throws a NullPointerException naming the first missing id.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gardenor.puresocle.R;
import com.gardenor.util.view.font.FontTextView;

public final class CellNextDiaporamaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, assigned by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final FontTextView nextArticle;

  @NonNull
  public final Button nextDiapo;

  @NonNull
  public final FontTextView title;

  private CellNextDiaporamaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameLayout, @NonNull ImageView image,
      @NonNull ImageView imageView2, @NonNull FontTextView nextArticle, @NonNull Button nextDiapo,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.image = image;
    this.imageView2 = imageView2;
    this.nextArticle = nextArticle;
    this.nextDiapo = nextDiapo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNextDiaporamaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNextDiaporamaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root rather than the parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.cell_next_diaporama, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNextDiaporamaBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast comes before any id is set, so a root that is not a ConstraintLayout throws
      // ClassCastException here. id is read only after a break, so it is always assigned by then.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.image;
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(R.id.imageView2);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.nextArticle;
      FontTextView nextArticle = rootView.findViewById(R.id.nextArticle);
      if (nextArticle == null) {
        break missingId;
      }

      // The layout id is next_diapo while the field is nextDiapo, so a missing button is reported
      // under the next_diapo name.
      id = R.id.next_diapo;
      Button nextDiapo = rootView.findViewById(R.id.next_diapo);
      if (nextDiapo == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      return new CellNextDiaporamaBinding((ConstraintLayout) rootView, frameLayout, image,
          imageView2, nextArticle, nextDiapo, title);
    }
    // getResourceName turns the saved id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
