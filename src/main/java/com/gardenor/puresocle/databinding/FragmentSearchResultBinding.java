/*
 * Binds the search-result layout to typed fields: a NestedScrollView root that holds three
 * required FrameLayout containers. Both inflate overloads end in bind, which looks up each
 * container by ID under the root. If any container is absent, bind throws a NullPointerException
 * naming the first missing ID. Fields are set once in the private constructor, so instances come
 * only from inflate or bind.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.gardenor.puresocle.R;

public final class FragmentSearchResultBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout entityContainer;

  @NonNull
  public final FrameLayout imagesContainer;

  @NonNull
  public final FrameLayout videosContainer;

  private FragmentSearchResultBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout entityContainer, @NonNull FrameLayout imagesContainer,
      @NonNull FrameLayout videosContainer) {
    this.rootView = rootView;
    this.entityContainer = entityContainer;
    this.imagesContainer = imagesContainer;
    this.videosContainer = videosContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build layout params
    // from it, while attaching is left to the explicit addView below; when attachToParent is true,
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup, so after a break it holds the failing ID: if
    // entity_container is found but images_container is not, the exception names images_container
    // and videos_container is never looked up.
    missingId: {
      id = R.id.entity_container;
      FrameLayout entityContainer = rootView.findViewById(id);
      if (entityContainer == null) {
        break missingId;
      }

      id = R.id.images_container;
      FrameLayout imagesContainer = rootView.findViewById(id);
      if (imagesContainer == null) {
        break missingId;
      }

      id = R.id.videos_container;
      FrameLayout videosContainer = rootView.findViewById(id);
      if (videosContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a NestedScrollView.
      return new FragmentSearchResultBinding((NestedScrollView) rootView, entityContainer,
          imagesContainer, videosContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
