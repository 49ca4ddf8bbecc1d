/*
 * Wraps the recycler_container_horizontal layout, whose root is a FrameLayout, in typed references
 * to that root and three required child views. Both inflate overloads inflate without attaching,
 * add the root to the parent only on request, then pass it to bind. bind looks each child up by id
 * and fails on the first one that is missing. The root also serves as container, so getRoot and
 * container return the same FrameLayout.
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

import com.gardenor.core.recycler.views.EasyRecyclerView;
import com.gardenor.puresocle.R;

public final class RecyclerContainerHorizontalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EasyRecyclerView easyList;

  @NonNull
  public final LinearLayout easyRecyclerMainContent;

  @NonNull
  public final FrameLayout fixedHeaderContainer;

  private RecyclerContainerHorizontalBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull EasyRecyclerView easyList,
      @NonNull LinearLayout easyRecyclerMainContent, @NonNull FrameLayout fixedHeaderContainer) {
    this.rootView = rootView;
    this.container = container;
    this.easyList = easyList;
    this.easyRecyclerMainContent = easyRecyclerMainContent;
    this.fixedHeaderContainer = fixedHeaderContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerContainerHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerContainerHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding the view means the returned view is still the
    // layout root, not the parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_container_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerContainerHorizontalBinding bind(@NonNull View rootView) {
    // The id of each required view is recorded before its lookup so a missing one can be named.
    int id;
    missingId: {
      // No lookup is needed here because the root is the container. The cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      // The lookups run in a fixed order, and id is updated before each one, so it always names
      // the view currently being searched for.
      id = R.id.easy_list;
      EasyRecyclerView easyList = rootView.findViewById(R.id.easy_list);
      if (easyList == null) {
        break missingId;
      }

      id = R.id.easy_recycler_main_content;
      LinearLayout easyRecyclerMainContent = rootView.findViewById(R.id.easy_recycler_main_content);
      if (easyRecyclerMainContent == null) {
        break missingId;
      }

      id = R.id.fixed_header_container;
      FrameLayout fixedHeaderContainer = rootView.findViewById(R.id.fixed_header_container);
      if (fixedHeaderContainer == null) {
        break missingId;
      }

      return new RecyclerContainerHorizontalBinding((FrameLayout) rootView, container, easyList,
          easyRecyclerMainContent, fixedHeaderContainer);
    }
    // This line is reached only through a break, so id holds the id whose lookup returned null.
    // For example, if easy_list and easy_recycler_main_content are found but the third lookup
    // fails, it holds R.id.fixed_header_container. getResourceName turns that id into the name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
