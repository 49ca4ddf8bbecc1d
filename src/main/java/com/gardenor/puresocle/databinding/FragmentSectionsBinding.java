/*
 * Binds the sections layout to typed fields: a NestedScrollView root containing an error
 * FrameLayout and a LinearLayout. Inflation always goes through bind, which checks the two child
 * IDs in order and throws a NullPointerException naming the first one absent.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.gardenor.puresocle.R;

public final class FragmentSectionsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final LinearLayout fragmentSectionsLayout;

  /**
   * Refers to the same object as rootView, so this field and getRoot() return one view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  private FragmentSectionsBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout errorContainer, @NonNull LinearLayout fragmentSectionsLayout,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.fragmentSectionsLayout = fragmentSectionsLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and the explicit addView does the attaching, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.error_container;
      FrameLayout errorContainer = rootView.findViewById(id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.fragment_sections_layout;
      LinearLayout fragmentSectionsLayout = rootView.findViewById(id);
      if (fragmentSectionsLayout == null) {
        break missingId;
      }

      // No lookup is done here because the root itself serves as the scroll view, so id is not
      // reassigned and this step never reaches the missing-ID path; a root of another type fails
      // the cast with ClassCastException.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      return new FragmentSectionsBinding((NestedScrollView) rootView, errorContainer,
          fragmentSectionsLayout, scrollView);
    }
    // Reached only through a break, with id still holding the last ID tried, so the message names
    // either error_container or fragment_sections_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
