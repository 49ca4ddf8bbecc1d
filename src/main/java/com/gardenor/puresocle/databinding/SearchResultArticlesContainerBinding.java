/*
 * Wraps the search_result_articles_container layout, a LinearLayout root holding left and right
 * LinearLayout columns. inflate adds the root to the parent itself when asked, then hands it to
 * bind. bind casts the root and looks up both columns by id before building the binding.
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

public final class SearchResultArticlesContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout articlesContainer;

  @NonNull
  public final LinearLayout articlesContainerLeft;

  @NonNull
  public final LinearLayout articlesContainerRight;

  private SearchResultArticlesContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout articlesContainer, @NonNull LinearLayout articlesContainerLeft,
      @NonNull LinearLayout articlesContainerRight) {
    this.rootView = rootView;
    this.articlesContainer = articlesContainer;
    this.articlesContainerLeft = articlesContainerLeft;
    this.articlesContainerRight = articlesContainerRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultArticlesContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultArticlesContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout root. parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.search_result_articles_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultArticlesContainerBinding bind(@NonNull View rootView) {
    // articlesContainer is the root itself, so it and getRoot return the same view. Any other root
    // type fails this cast with ClassCastException.
    LinearLayout articlesContainer = (LinearLayout) rootView;

    // Each column is found by searching the root's subtree for its id.
    LinearLayout articlesContainerLeft = rootView.findViewById(R.id.articles_container_left);

    LinearLayout articlesContainerRight = rootView.findViewById(R.id.articles_container_right);

    return new SearchResultArticlesContainerBinding((LinearLayout) rootView, articlesContainer,
        articlesContainerLeft, articlesContainerRight);
  }
}
