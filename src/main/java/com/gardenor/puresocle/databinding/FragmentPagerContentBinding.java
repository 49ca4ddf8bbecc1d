/*
 * Binds the fragment_pager_content layout, whose root is a ViewPager exposed both through getRoot
 * and as pager. bind does no child lookup; it only checks for null and casts the root.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.gardenor.puresocle.R;

public final class FragmentPagerContentBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ViewPager pager;

  private FragmentPagerContentBinding(@NonNull ViewPager rootView, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagerContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPagerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the ViewPager root, which bind casts; attaching is done by
    // hand.
    View root = inflater.inflate(R.layout.fragment_pager_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPagerContentBinding bind(@NonNull View rootView) {
    // This check is explicit, since the casts alone would let a null root through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // pager and the root are the same object; a root of another class throws ClassCastException.
    ViewPager pager = (ViewPager) rootView;

    return new FragmentPagerContentBinding((ViewPager) rootView, pager);
  }
}
