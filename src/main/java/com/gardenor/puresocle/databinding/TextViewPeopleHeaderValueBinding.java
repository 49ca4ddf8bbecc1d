/*
 * Wraps the text_view_people_header_value layout, whose root is a single FontTextView with no
 * children to look up. inflate adds the root to the parent only when asked and passes it to bind,
 * which checks it for null and casts it.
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

public final class TextViewPeopleHeaderValueBinding implements ViewBinding {
  @NonNull
  private final FontTextView rootView;

  private TextViewPeopleHeaderValueBinding(@NonNull FontTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextViewPeopleHeaderValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextViewPeopleHeaderValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view stays the FontTextView rather than the parent. parent must be non-null
    // when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.text_view_people_header_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextViewPeopleHeaderValueBinding bind(@NonNull View rootView) {
    // A null argument fails here with a message naming rootView. A root that is not a FontTextView
    // fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TextViewPeopleHeaderValueBinding((FontTextView) rootView);
  }
}
