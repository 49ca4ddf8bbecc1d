/*
 * Binds the fragment_exit_application layout: three buttons (no, yes, yes-why), a logo image and a
 * FontTextView message under a FrameLayout root. inflate builds the view tree and hands it to
 * bind. bind looks up all five views and fails fast on the first absent one, so a returned binding
 * has every field set.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardenor.puresocle.R;
import com.gardenor.util.view.font.FontTextView;

public final class FragmentExitApplicationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonNo;

  @NonNull
  public final Button buttonYes;

  @NonNull
  public final Button buttonYesWhy;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final FontTextView popupMessage;

  private FragmentExitApplicationBinding(@NonNull FrameLayout rootView, @NonNull Button buttonNo,
      @NonNull Button buttonYes, @NonNull Button buttonYesWhy, @NonNull ImageView logo,
      @NonNull FontTextView popupMessage) {
    this.rootView = rootView;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.buttonYesWhy = buttonYesWhy;
    this.logo = logo;
    this.popupMessage = popupMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExitApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExitApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_exit_application, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExitApplicationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below, with id still
    // holding the ID just tried. The order is button_no, button_yes, button_yes_why, logo,
    // popup_message.
    missingId: {
      id = R.id.button_no;
      Button buttonNo = rootView.findViewById(id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.button_yes;
      Button buttonYes = rootView.findViewById(id);
      if (buttonYes == null) {
        break missingId;
      }

      id = R.id.button_yes_why;
      Button buttonYesWhy = rootView.findViewById(id);
      if (buttonYesWhy == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.popup_message;
      // The generic findViewById result is cast by this assignment, so a view under popup_message
      // that is not a FontTextView throws ClassCastException.
      FontTextView popupMessage = rootView.findViewById(id);
      if (popupMessage == null) {
        break missingId;
      }

      return new FragmentExitApplicationBinding((FrameLayout) rootView, buttonNo, buttonYes,
          buttonYesWhy, logo, popupMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name, for example one ending in id/logo
    // when only the logo is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
