/*
 * Binds the cell_news_social layout to typed fields: text views, a TopCropImageView, an image
 * container, a picto image, and the root exposed again as smallNewsContainer. inflate builds the
 * tree and passes its root to bind. bind looks up each child by id in field order and returns the
 * binding or throws a NullPointerException naming the first id not found.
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
import com.gardenor.puresocle.views.imageview.TopCropImageView;
import com.gardenor.util.view.ForegroundLinearLayout;
import com.gardenor.util.view.font.FontTextView;

public final class CellNewsSocialBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final FontTextView description;

  @NonNull
  public final TopCropImageView image;

  /**
   * Bound from the images_container id; the snake_case id maps to this camelCase field.
   */
  @NonNull
  public final FrameLayout imagesContainer;

  @NonNull
  public final ImageView picto;

  @NonNull
  public final ForegroundLinearLayout smallNewsContainer;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final FontTextView username;

  private CellNewsSocialBinding(@NonNull ForegroundLinearLayout rootView,
      @NonNull FontTextView description, @NonNull TopCropImageView image,
      @NonNull FrameLayout imagesContainer, @NonNull ImageView picto,
      @NonNull ForegroundLinearLayout smallNewsContainer, @NonNull FontTextView title,
      @NonNull FontTextView username) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.imagesContainer = imagesContainer;
    this.picto = picto;
    this.smallNewsContainer = smallNewsContainer;
    this.title = title;
    this.username = username;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNewsSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNewsSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind searches; the parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.cell_news_social, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNewsSocialBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.description;
      FontTextView description = rootView.findViewById(R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      // The generic findViewById result is cast to TopCropImageView here, so a view of another
      // class under R.id.image throws ClassCastException instead of breaking out.
      TopCropImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.images_container;
      FrameLayout imagesContainer = rootView.findViewById(R.id.images_container);
      if (imagesContainer == null) {
        break missingId;
      }

      id = R.id.picto;
      ImageView picto = rootView.findViewById(R.id.picto);
      if (picto == null) {
        break missingId;
      }

      // The root doubles as smallNewsContainer, taken by cast without a null check; picto must
      // already be found for control to get here.
      ForegroundLinearLayout smallNewsContainer = (ForegroundLinearLayout) rootView;

      id = R.id.title;
      FontTextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.username;
      FontTextView username = rootView.findViewById(R.id.username);
      if (username == null) {
        break missingId;
      }

      return new CellNewsSocialBinding((ForegroundLinearLayout) rootView, description, image,
          imagesContainer, picto, smallNewsContainer, title, username);
    }
    // With description missing, the very first lookup breaks and the message names
    // R.id.description's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
