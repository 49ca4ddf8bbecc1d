/*
 * Binds the cell_news_small layout to typed fields: text views for dates, surtitle and title, two
 * images, and the root exposed again as smallNewsContainer. inflate builds the view tree and
 * passes the root to bind. bind checks each child by id in field order and either returns the
 * binding or throws a NullPointerException naming the first id it could not find.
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

public final class CellNewsSmallBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final FontTextView date;

  @NonNull
  public final FontTextView dateTag;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView pictoVideo;

  /**
   * Holds the same object as rootView; it is never looked up by id.
   */
  @NonNull
  public final ForegroundLinearLayout smallNewsContainer;

  @NonNull
  public final FontTextView surtitle;

  @NonNull
  public final FontTextView title;

  /**
   * Reached only from bind, so every argument has been null-checked or, for the root and
   * container, cast from the bound view.
   */
  private CellNewsSmallBinding(@NonNull ForegroundLinearLayout rootView,
      @NonNull FontTextView date, @NonNull FontTextView dateTag, @NonNull ImageView image,
      @NonNull ImageView pictoVideo, @NonNull ForegroundLinearLayout smallNewsContainer,
      @NonNull FontTextView surtitle, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.date = date;
    this.dateTag = dateTag;
    this.image = image;
    this.pictoVideo = pictoVideo;
    this.smallNewsContainer = smallNewsContainer;
    this.surtitle = surtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNewsSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNewsSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false; the parent, if any, only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.cell_news_small, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNewsSmallBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.date;
      FontTextView date = rootView.findViewById(R.id.date);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateTag;
      FontTextView dateTag = rootView.findViewById(R.id.dateTag);
      if (dateTag == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.pictoVideo;
      ImageView pictoVideo = rootView.findViewById(R.id.pictoVideo);
      if (pictoVideo == null) {
        break missingId;
      }

      // Taken by casting the root, with no lookup, so it can never trigger the missing-view
      // message; a root of another type throws ClassCastException here instead.
      ForegroundLinearLayout smallNewsContainer = (ForegroundLinearLayout) rootView;

      id = R.id.surtitle;
      FontTextView surtitle = rootView.findViewById(R.id.surtitle);
      if (surtitle == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      return new CellNewsSmallBinding((ForegroundLinearLayout) rootView, date, dateTag, image,
          pictoVideo, smallNewsContainer, surtitle, title);
    }
    // If only title is absent, id is R.id.title and the exception message ends in that id's full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
