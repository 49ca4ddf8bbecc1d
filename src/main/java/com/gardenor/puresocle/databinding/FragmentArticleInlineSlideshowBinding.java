/*
 * Binds the fragment_article_inline_slideshow layout to typed fields: an arrow image, a count text
 * and a detail column under a FrameLayout root. Both inflate overloads end in bind, which can also
 * be called on an existing view tree. bind either returns a binding whose fields are all non-null
 * or throws.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardenor.puresocle.R;

public final class FragmentArticleInlineSlideshowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView articleSlideshowArrow;

  @NonNull
  public final TextView articleSlideshowCount;

  @NonNull
  public final LinearLayout articleSlideshowDetail;

  private FragmentArticleInlineSlideshowBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView articleSlideshowArrow, @NonNull TextView articleSlideshowCount,
      @NonNull LinearLayout articleSlideshowDetail) {
    this.rootView = rootView;
    this.articleSlideshowArrow = articleSlideshowArrow;
    this.articleSlideshowCount = articleSlideshowCount;
    this.articleSlideshowDetail = articleSlideshowDetail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleInlineSlideshowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleInlineSlideshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while false makes the inflater return the layout root
    // itself, which bind needs. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_article_inline_slideshow, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleInlineSlideshowBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view in
    // the order arrow, count, detail.
    missingId: {
      id = R.id.article_slideshow_arrow;
      ImageView articleSlideshowArrow = rootView.findViewById(id);
      if (articleSlideshowArrow == null) {
        break missingId;
      }

      id = R.id.article_slideshow_count;
      TextView articleSlideshowCount = rootView.findViewById(id);
      if (articleSlideshowCount == null) {
        break missingId;
      }

      id = R.id.article_slideshow_detail;
      LinearLayout articleSlideshowDetail = rootView.findViewById(id);
      if (articleSlideshowDetail == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentArticleInlineSlideshowBinding((FrameLayout) rootView, articleSlideshowArrow,
          articleSlideshowCount, articleSlideshowDetail);
    }
    // Turns the numeric ID into its resource name for the message, for example one ending in
    // id/article_slideshow_count when only the count view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
