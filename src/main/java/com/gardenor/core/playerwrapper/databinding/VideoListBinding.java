/*
 * Holds the RecyclerView of the video_list layout next to its FrameLayout root. inflate creates
 * the layout and passes it to bind, which looks the list up and fails if it is absent. A returned
 * binding therefore always has a non-null recycler.
 */
package com.gardenor.core.playerwrapper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gardenor.core.playerwrapper.R;

/**
 * View binding of video_list (the suggestion list included in player_fragment).
 */
public final class VideoListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  private VideoListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; attaching afterwards needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoListBinding bind(@NonNull View rootView) {
    RecyclerView recycler = rootView.findViewById(R.id.recycler);
    // A missing list fails at once with the full resource name of R.id.recycler rather than
    // leaving a null field.
    if (recycler == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.recycler));
    }
    // The cast throws ClassCastException when the root is not a FrameLayout.
    return new VideoListBinding((FrameLayout) rootView, recycler);
  }
}
