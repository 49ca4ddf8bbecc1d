/*
 * Binds the cell_news_large layout to typed fields: four FontTextViews and two ImageViews under a
 * ForegroundLinearLayout root. inflate creates the view tree and hands its root to bind. bind
 * resolves every child by id and either builds the binding or throws a NullPointerException naming
 * the first id it failed to find.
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

public final class CellNewsLargeBinding implements ViewBinding {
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

  @NonNull
  public final FontTextView surtitle;

  @NonNull
  public final FontTextView title;

  /**
   * Private; bind is the only caller and passes only views it found, so each field is non-null for
   * the life of the binding.
   */
  private CellNewsLargeBinding(@NonNull ForegroundLinearLayout rootView, @NonNull FontTextView date,
      @NonNull FontTextView dateTag, @NonNull ImageView image, @NonNull ImageView pictoVideo,
      @NonNull FontTextView surtitle, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.date = date;
    this.dateTag = dateTag;
    this.image = image;
    this.pictoVideo = pictoVideo;
    this.surtitle = surtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNewsLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNewsLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout root, not the parent, and bind then
    // searches and casts that root.
    View root = inflater.inflate(R.layout.cell_news_large, parent, false);
    if (attachToParent) {
      // Needs a non-null parent: attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNewsLargeBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Order matters for the message: a layout lacking both pictoVideo and surtitle breaks out at
    // pictoVideo, so only that id is reported.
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

      // The root cast throws ClassCastException if the layout's top view is not a
      // ForegroundLinearLayout.
      return new CellNewsLargeBinding((ForegroundLinearLayout) rootView, date, dateTag, image,
          pictoVideo, surtitle, title);
    }
    // Resolves the saved id to its package:type/entry name for the message; no binding is created
    // on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
