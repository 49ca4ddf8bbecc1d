/*
 * Wraps the transient_notification layout, a LinearLayout root containing one required
 * FontTextView with id message. inflate creates the root without attaching, adds it to the parent
 * on request, and delegates to bind. bind looks up message and throws a NullPointerException
 * naming that id if it is absent. Otherwise it casts the root and builds the binding.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardenor.puresocle.R;
import com.gardenor.util.view.font.FontTextView;

public final class TransientNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView message;

  private TransientNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransientNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransientNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    View root = inflater.inflate(R.layout.transient_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransientNotificationBinding bind(@NonNull View rootView) {
    // The id of each required view is recorded before its lookup so a missing one can be named.
    int id;
    missingId: {
      id = R.id.message;
      FontTextView message = rootView.findViewById(R.id.message);
      if (message == null) {
        break missingId;
      }

      // The root is cast only after message is found. A missing message is therefore reported
      // before any ClassCastException can occur.
      return new TransientNotificationBinding((LinearLayout) rootView, message);
    }
    // This line is reached only by the break, so id is R.id.message here. getResourceName turns it
    // into the full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
