/*
 * Wraps the view_crm_ad_snackbar layout: a LinearLayout root with seven required children, namely
 * three ImageViews, three FontTextViews and a LinearLayout named layoutInfo. inflate adds the root
 * to a parent only on request and then calls bind. bind looks up the children one at a time in a
 * fixed order and stops at the first missing one. After all lookups succeed, the binding's fields
 * never change.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardenor.puresocle.R;
import com.gardenor.util.view.font.FontTextView;

public final class ViewCrmAdSnackbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView callToAction;

  @NonNull
  public final FontTextView description;

  @NonNull
  public final FontTextView discoverBt;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final FontTextView title;

  private ViewCrmAdSnackbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView callToAction,
      @NonNull FontTextView description, @NonNull FontTextView discoverBt, @NonNull ImageView icon,
      @NonNull ImageView image, @NonNull LinearLayout layoutInfo, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.callToAction = callToAction;
    this.description = description;
    this.discoverBt = discoverBt;
    this.icon = icon;
    this.image = image;
    this.layoutInfo = layoutInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCrmAdSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCrmAdSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the LinearLayout root. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_crm_ad_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCrmAdSnackbarBinding bind(@NonNull View rootView) {
    // The id of each required view is recorded before its lookup so a missing one can be named.
    int id;
    missingId: {
      // The order matters for error reporting. If callToAction and description are found but
      // discoverBt is not, id holds R.id.discoverBt and that name goes into the exception, even if
      // later views are also missing.
      id = R.id.callToAction;
      ImageView callToAction = rootView.findViewById(R.id.callToAction);
      if (callToAction == null) {
        break missingId;
      }

      id = R.id.description;
      FontTextView description = rootView.findViewById(R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.discoverBt;
      FontTextView discoverBt = rootView.findViewById(R.id.discoverBt);
      if (discoverBt == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = rootView.findViewById(R.id.layout_info);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven lookups have succeeded.
      return new ViewCrmAdSnackbarBinding((LinearLayout) rootView, callToAction, description,
          discoverBt, icon, image, layoutInfo, title);
    }
    // id is the first id whose lookup returned null, and getResourceName turns it into the name
    // reported in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
