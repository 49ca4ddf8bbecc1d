/*
 * Binds the fragment_exit_choice_application layout: four numbered choice buttons, a FontTextView
 * with ID choice_close and a logo under a FrameLayout root. Both inflate overloads build the tree
 * and pass it to bind, which may also be called on an existing tree. bind checks all six views in
 * declaration order and returns only when every one is found. Otherwise it throws, naming the
 * first missing ID.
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

public final class FragmentExitChoiceApplicationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonChoice1;

  @NonNull
  public final Button buttonChoice2;

  @NonNull
  public final Button buttonChoice3;

  @NonNull
  public final Button buttonChoice4;

  @NonNull
  public final FontTextView choiceClose;

  @NonNull
  public final ImageView logo;

  private FragmentExitChoiceApplicationBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonChoice1, @NonNull Button buttonChoice2, @NonNull Button buttonChoice3,
      @NonNull Button buttonChoice4, @NonNull FontTextView choiceClose, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.buttonChoice1 = buttonChoice1;
    this.buttonChoice2 = buttonChoice2;
    this.buttonChoice3 = buttonChoice3;
    this.buttonChoice4 = buttonChoice4;
    this.choiceClose = choiceClose;
    this.logo = logo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExitChoiceApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached and without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExitChoiceApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than parent, which bind requires;
    // attaching happens afterwards.
    View root = inflater.inflate(R.layout.fragment_exit_choice_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExitChoiceApplicationBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, it names the view that was
    // missing; views after it are not looked up.
    missingId: {
      id = R.id.button_choice1;
      Button buttonChoice1 = rootView.findViewById(id);
      if (buttonChoice1 == null) {
        break missingId;
      }

      id = R.id.button_choice2;
      Button buttonChoice2 = rootView.findViewById(id);
      if (buttonChoice2 == null) {
        break missingId;
      }

      id = R.id.button_choice3;
      Button buttonChoice3 = rootView.findViewById(id);
      if (buttonChoice3 == null) {
        break missingId;
      }

      id = R.id.button_choice4;
      Button buttonChoice4 = rootView.findViewById(id);
      if (buttonChoice4 == null) {
        break missingId;
      }

      id = R.id.choice_close;
      FontTextView choiceClose = rootView.findViewById(id);
      if (choiceClose == null) {
        break missingId;
      }

      // findViewById searches rootView and its descendants, so the logo ID resolves within this
      // tree only.
      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException.
      return new FragmentExitChoiceApplicationBinding((FrameLayout) rootView, buttonChoice1,
          buttonChoice2, buttonChoice3, buttonChoice4, choiceClose, logo);
    }
    // For example, if button_choice3 is absent, the message ends in id/button_choice3, and
    // buttonChoice4, choiceClose and logo are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
