/*
 * Wraps the view_error_horizontal layout, a LinearLayout root with an error message TextView, an
 * icon ImageView and a try-again TextView. inflate adds the root to the parent only when asked and
 * returns bind's result. bind looks up the three children by id in that order and throws a
 * NullPointerException naming the first missing id. Callers get the views as public final fields
 * and the root through getRoot.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardenor.puresocle.R;

public final class ViewErrorHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tryAgain;

  private ViewErrorHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errorMessage, @NonNull ImageView icon, @NonNull TextView tryAgain) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.icon = icon;
    this.tryAgain = tryAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewErrorHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewErrorHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards returns the layout root itself. parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_error_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewErrorHorizontalBinding bind(@NonNull View rootView) {
    // The id of each required view is recorded before its lookup so a missing one can be named.
    int id;
    missingId: {
      // id is updated before each lookup. If, for example, error_message and icon are found but
      // try_again is not, id holds R.id.try_again when the block is left.
      id = R.id.error_message;
      TextView errorMessage = rootView.findViewById(R.id.error_message);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.try_again;
      TextView tryAgain = rootView.findViewById(R.id.try_again);
      if (tryAgain == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A root that is not a
      // LinearLayout fails here with ClassCastException.
      return new ViewErrorHorizontalBinding((LinearLayout) rootView, errorMessage, icon, tryAgain);
    }
    // Reached only through a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
