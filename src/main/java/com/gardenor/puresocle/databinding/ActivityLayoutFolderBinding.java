/*
 * Gives typed, non-null references to ten views of the activity_layout_folder layout, whose root
 * is an EasyCoordinatorLayout. inflate builds the layout and hands its root to bind. bind looks up
 * the nine child views by id in a fixed order and throws, naming the first one missing. The root
 * is exposed twice, through getRoot and through the easyCoordinatorLayout field, and both give the
 * same object.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gardenor.core.coordinator.views.EasyCoordinatorLayout;
import com.gardenor.puresocle.R;

public final class ActivityLayoutFolderBinding implements ViewBinding {
  /**
   * Same object as easyCoordinatorLayout; getRoot returns it already typed as
   * EasyCoordinatorLayout.
   */
  @NonNull
  private final EasyCoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final LinearLayout bottomSheetHeader;

  @NonNull
  public final AppBarLayout easyAppbarLayout;

  @NonNull
  public final CollapsingToolbarLayout easyCollapsingToolbar;

  /**
   * Not looked up by id: bind fills it with the root view itself.
   */
  @NonNull
  public final EasyCoordinatorLayout easyCoordinatorLayout;

  @NonNull
  public final FrameLayout easyHomeContentFragment;

  @NonNull
  public final Toolbar easyToolbar;

  @NonNull
  public final ImageView iconView;

  /**
   * Typed as plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final FrameLayout summaryContainer;

  private ActivityLayoutFolderBinding(@NonNull EasyCoordinatorLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull LinearLayout bottomSheetHeader,
      @NonNull AppBarLayout easyAppbarLayout,
      @NonNull CollapsingToolbarLayout easyCollapsingToolbar,
      @NonNull EasyCoordinatorLayout easyCoordinatorLayout,
      @NonNull FrameLayout easyHomeContentFragment, @NonNull Toolbar easyToolbar,
      @NonNull ImageView iconView, @NonNull View overlay, @NonNull FrameLayout summaryContainer) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.bottomSheetHeader = bottomSheetHeader;
    this.easyAppbarLayout = easyAppbarLayout;
    this.easyCollapsingToolbar = easyCollapsingToolbar;
    this.easyCoordinatorLayout = easyCoordinatorLayout;
    this.easyHomeContentFragment = easyHomeContentFragment;
    this.easyToolbar = easyToolbar;
    this.iconView = iconView;
    this.overlay = overlay;
    this.summaryContainer = summaryContainer;
  }

  @Override
  @NonNull
  public EasyCoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no parent layout params.
   */
  @NonNull
  public static ActivityLayoutFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may be true only with a non-null parent, since parent.addView is called
   * unchecked.
   */
  @NonNull
  public static ActivityLayoutFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's own root rather than parent, so bind always
    // receives that root; the add to parent is done separately.
    View root = inflater.inflate(R.layout.activity_layout_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutFolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so a break reports the right view. For
    // example, if bottom_sheet_header is missing, bottomSheet has already been found, id holds
    // R.id.bottom_sheet_header, and the exception names it while the later lookups are skipped.
    missingId: {
      id = R.id.bottom_sheet;
      LinearLayout bottomSheet = rootView.findViewById(id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_header;
      LinearLayout bottomSheetHeader = rootView.findViewById(id);
      if (bottomSheetHeader == null) {
        break missingId;
      }

      id = R.id.easy_appbar_layout;
      AppBarLayout easyAppbarLayout = rootView.findViewById(id);
      if (easyAppbarLayout == null) {
        break missingId;
      }

      id = R.id.easy_collapsing_toolbar;
      CollapsingToolbarLayout easyCollapsingToolbar = rootView.findViewById(id);
      if (easyCollapsingToolbar == null) {
        break missingId;
      }

      // No lookup and no null check: the field takes the root itself, so this cast fails only with
      // ClassCastException when the layout root has another type.
      EasyCoordinatorLayout easyCoordinatorLayout = (EasyCoordinatorLayout) rootView;

      id = R.id.easy_home_content_fragment;
      FrameLayout easyHomeContentFragment = rootView.findViewById(id);
      if (easyHomeContentFragment == null) {
        break missingId;
      }

      id = R.id.easy_toolbar;
      // findViewById's generic result is cast on assignment, so a view of another class under this
      // id throws ClassCastException rather than taking the missing-view path.
      Toolbar easyToolbar = rootView.findViewById(id);
      if (easyToolbar == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.summaryContainer;
      FrameLayout summaryContainer = rootView.findViewById(id);
      if (summaryContainer == null) {
        break missingId;
      }

      // The root is passed both as rootView and as easyCoordinatorLayout, so the two fields refer
      // to one view.
      return new ActivityLayoutFolderBinding((EasyCoordinatorLayout) rootView, bottomSheet,
          bottomSheetHeader, easyAppbarLayout, easyCollapsingToolbar, easyCoordinatorLayout,
          easyHomeContentFragment, easyToolbar, iconView, overlay, summaryContainer);
    }
    // Reached only by a break; the numeric id is turned into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
