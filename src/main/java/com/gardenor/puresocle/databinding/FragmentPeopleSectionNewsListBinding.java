/*
 * Binds the fragment_people_section_news_list layout: a FrameLayout root with a required
 * LinearLayout linear_news and two optional LinearLayouts for left and right. bind throws only if
 * linear_news is absent. The other two are looked up afterwards and stored even when null, so code
 * using them must null-check.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardenor.puresocle.R;

public final class FragmentPeopleSectionNewsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout linearNews;

  // The left and right columns are only present in some layout variants.
  @Nullable
  public final LinearLayout linearNewsLeft;

  @Nullable
  public final LinearLayout linearNewsRight;

  private FragmentPeopleSectionNewsListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout linearNews, @Nullable LinearLayout linearNewsLeft,
      @Nullable LinearLayout linearNewsRight) {
    this.rootView = rootView;
    this.linearNews = linearNews;
    this.linearNewsLeft = linearNewsLeft;
    this.linearNewsRight = linearNewsRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPeopleSectionNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPeopleSectionNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root itself for bind; parent, if given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_people_section_news_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPeopleSectionNewsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only this view is required; a break here sends its ID to the error message.
      id = R.id.linear_news;
      LinearLayout linearNews = rootView.findViewById(id);
      if (linearNews == null) {
        break missingId;
      }

      // A null result is kept rather than reported.
      LinearLayout linearNewsLeft = rootView.findViewById(R.id.linear_news_left);

      LinearLayout linearNewsRight = rootView.findViewById(R.id.linear_news_right);

      // Casting requires a FrameLayout root; another class throws ClassCastException.
      return new FragmentPeopleSectionNewsListBinding((FrameLayout) rootView, linearNews,
          linearNewsLeft, linearNewsRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
