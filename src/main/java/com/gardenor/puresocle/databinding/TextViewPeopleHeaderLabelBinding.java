/*
 * Wraps the text_view_people_header_label layout, whose root is a single FontTextView with no
 * child views to look up. inflate adds the root to the given parent only on request and hands it
 * to bind, which checks it for null and casts it.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardenor.puresocle.R;
import com.gardenor.util.view.font.FontTextView;

public final class TextViewPeopleHeaderLabelBinding implements ViewBinding {
  @NonNull
  private final FontTextView rootView;

  private TextViewPeopleHeaderLabelBinding(@NonNull FontTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextViewPeopleHeaderLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextViewPeopleHeaderLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the FontTextView itself. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.text_view_people_header_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextViewPeopleHeaderLabelBinding bind(@NonNull View rootView) {
    // With this check, a null argument fails with a message naming rootView. A root of any other
    // type fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TextViewPeopleHeaderLabelBinding((FontTextView) rootView);
  }
}
