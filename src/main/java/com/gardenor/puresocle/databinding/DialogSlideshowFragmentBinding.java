/*
 * Holds the view tree inflated from R.layout.dialog_slideshow_fragment, rooted in a FrameLayout,
 * with direct references to seven children: dismiss and title texts, the image, the next_diapo
 * button, an overlay view, the slideshow count text and its container. Callers reach the holder
 * through inflate or by passing an existing tree to bind. bind resolves the children one by one in
 * a fixed order and gives up on the first one missing. Every child is required, so a holder that
 * exists has all seven references set.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardenor.puresocle.R;
import com.gardenor.util.view.font.FontTextView;

public final class DialogSlideshowFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontTextView dismiss;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button nextDiapo;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final TextView slideshowCount;

  @NonNull
  public final LinearLayout slideshowCountContainer;

  @NonNull
  public final FontTextView title;

  private DialogSlideshowFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView dismiss, @NonNull ImageView image, @NonNull Button nextDiapo,
      @NonNull View overlay, @NonNull TextView slideshowCount,
      @NonNull LinearLayout slideshowCountContainer, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.image = image;
    this.nextDiapo = nextDiapo;
    this.overlay = overlay;
    this.slideshowCount = slideshowCount;
    this.slideshowCountContainer = slideshowCountContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSlideshowFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSlideshowFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params; the tree is attached by hand afterwards when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_slideshow_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSlideshowFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run dismiss, image, next_diapo, overlay, slideshow_count,
      // slideshow_count_container, title; e.g. a layout missing both overlay and title yields a
      // message naming overlay, the earlier one.
      id = R.id.dismiss;
      FontTextView dismiss = rootView.findViewById(id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The resource id is next_diapo while the field is nextDiapo; renaming either needs the
      // other kept in step.
      id = R.id.next_diapo;
      Button nextDiapo = rootView.findViewById(id);
      if (nextDiapo == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.slideshow_count;
      TextView slideshowCount = rootView.findViewById(id);
      if (slideshowCount == null) {
        break missingId;
      }

      id = R.id.slideshow_count_container;
      LinearLayout slideshowCountContainer = rootView.findViewById(id);
      if (slideshowCountContainer == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Only reached after all seven lookups succeed; the cast then requires a FrameLayout root.
      return new DialogSlideshowFragmentBinding((FrameLayout) rootView, dismiss, image, nextDiapo,
          overlay, slideshowCount, slideshowCountContainer, title);
    }
    // Names the first missing child by resource name, since id is overwritten before each lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
