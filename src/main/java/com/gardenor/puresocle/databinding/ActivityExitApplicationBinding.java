/*
 * Gives typed access to the activity_exit_application layout: a FrameLayout root that must contain
 * one FrameLayout child. inflate builds the layout and passes its root to bind, which returns the
 * binding or throws if that child is absent.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardenor.puresocle.R;

public final class ActivityExitApplicationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout easyHomeContentFragment;

  private ActivityExitApplicationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout easyHomeContentFragment) {
    this.rootView = rootView;
    this.easyHomeContentFragment = easyHomeContentFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExitApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExitApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which bind needs; attaching
    // to a non-null parent happens by hand below.
    View root = inflater.inflate(R.layout.activity_exit_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExitApplicationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before the lookup so that, after a break, the exception can name the missing view.
    missingId: {
      id = R.id.easy_home_content_fragment;
      FrameLayout easyHomeContentFragment = rootView.findViewById(id);
      if (easyHomeContentFragment == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ActivityExitApplicationBinding((FrameLayout) rootView, easyHomeContentFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
