/*
 * Holds the view tree inflated from R.layout.fragment_article_deeplink, rooted in a FrameLayout,
 * with a direct reference to its progress bar. Inflating builds the tree and calls bind, which
 * requires the progress child and throws a NullPointerException naming its id when it is absent.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardenor.puresocle.R;

public final class FragmentArticleDeeplinkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progress;

  private FragmentArticleDeeplinkBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleDeeplinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleDeeplinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching is done below under the flag, and a true flag
    // needs parent non-null.
    View root = inflater.inflate(R.layout.fragment_article_deeplink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleDeeplinkBinding bind(@NonNull View rootView) {
    // Single required child, so the check is inline rather than in a labeled block.
    ProgressBar progress = rootView.findViewById(R.id.progress);
    if (progress == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.progress)));
    }

    // The cast throws ClassCastException if the root is not a FrameLayout.
    return new FragmentArticleDeeplinkBinding((FrameLayout) rootView, progress);
  }
}
