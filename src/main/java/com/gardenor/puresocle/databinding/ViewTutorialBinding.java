/*
 * Connects the tutorial layout's views to typed fields. inflate builds R.layout.view_tutorial and
 * hands the tree to bind, which looks up the close label, description text, done button and image
 * by id. The views are kept beside the root LinearLayout that getRoot() returns. A layout lacking
 * any one of the four makes bind throw, so a returned binding always has all four fields set.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardenor.puresocle.R;
import com.gardenor.util.view.font.FontTextView;

public final class ViewTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView close;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button done;

  @NonNull
  public final ImageView image;

  private ViewTutorialBinding(@NonNull LinearLayout rootView, @NonNull FontTextView close,
      @NonNull TextView description, @NonNull Button done, @NonNull ImageView image) {
    this.rootView = rootView;
    this.close = close;
    this.description = description;
    this.done = done;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that it, not the parent, is returned. It is added
    // afterwards only when asked, and that path fails on a null parent.
    View root = inflater.inflate(R.layout.view_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTutorialBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    // Each failed lookup breaks out with id left at the view that was not found. If the layout had
    // no image view, id would be R.id.image, and its resource name goes into the exception text.
    missingId: {
      id = R.id.close;
      FontTextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.done;
      Button done = rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // bind only works on a tree whose root is a LinearLayout, since the cast throws otherwise.
      return new ViewTutorialBinding((LinearLayout) rootView, close, description, done, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
