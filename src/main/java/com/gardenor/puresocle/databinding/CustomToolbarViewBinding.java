/*
 * Holds the view tree inflated from R.layout.custom_toolbar_view, rooted in a RelativeLayout, with
 * direct references to a LinearLayout container, the toolbar image and the toolbar title.
 * Inflating builds the tree and calls bind, which finds the children in that order. A missing
 * child aborts with a NullPointerException naming it, so the fields are always set once the holder
 * exists.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardenor.puresocle.R;
import com.gardenor.util.view.font.FontTextView;

public final class CustomToolbarViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView toolbarImage;

  @NonNull
  public final FontTextView toolbarTitle;

  private CustomToolbarViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView toolbarImage,
      @NonNull FontTextView toolbarTitle) {
    this.rootView = rootView;
    this.container = container;
    this.toolbarImage = toolbarImage;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToolbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below runs solely when attachToParent is
    // true and then needs parent non-null.
    View root = inflater.inflate(R.layout.custom_toolbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToolbarViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Order is container, toolbar_image, toolbar_title; the first absent child breaks out with
      // id still naming it.
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbar_image;
      ImageView toolbarImage = rootView.findViewById(id);
      if (toolbarImage == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      FontTextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // All three found; the root must be a RelativeLayout or the cast throws.
      return new CustomToolbarViewBinding((RelativeLayout) rootView, container, toolbarImage, toolbarTitle);
    }
    // id is the failed lookup, resolved to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
