/*
 * Binds the social layout, rooted at a StableNestedScrollview, to a container LinearLayout, a
 * social LinearLayout and a FontTextView title. bind looks up container, social_container and
 * title in that order and throws a NullPointerException naming the first that is absent. The
 * scrollView field is the root itself, not a separate child view. Instances come only from inflate
 * or bind.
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
import com.gardenor.puresocle.views.base.StableNestedScrollview;
import com.gardenor.util.view.font.FontTextView;

public final class FragmentSocialBinding implements ViewBinding {
  @NonNull
  private final StableNestedScrollview rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * Same object as rootView; no separate view is looked up for it.
   */
  @NonNull
  public final StableNestedScrollview scrollView;

  @NonNull
  public final LinearLayout socialContainer;

  @NonNull
  public final FontTextView title;

  private FragmentSocialBinding(@NonNull StableNestedScrollview rootView,
      @NonNull LinearLayout container, @NonNull StableNestedScrollview scrollView,
      @NonNull LinearLayout socialContainer, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.scrollView = scrollView;
    this.socialContainer = socialContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public StableNestedScrollview getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // Taken from the root with a cast rather than a lookup, so it never triggers the missing-ID
      // path; a root of another type throws ClassCastException here, before social_container and
      // title are checked.
      StableNestedScrollview scrollView = (StableNestedScrollview) rootView;

      id = R.id.social_container;
      LinearLayout socialContainer = rootView.findViewById(id);
      if (socialContainer == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new FragmentSocialBinding((StableNestedScrollview) rootView, container, scrollView,
          socialContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
