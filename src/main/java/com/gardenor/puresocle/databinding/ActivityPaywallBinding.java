/*
 * Gives typed, non-null references to fourteen views of the activity_paywall layout, whose root is
 * a ConstraintLayout. inflate builds the layout and passes its root to bind, or a caller can call
 * bind on an existing tree. bind looks up every view by id in a fixed order and stops at the first
 * one missing, throwing NullPointerException with that view's resource name. No other state is
 * kept: each binding only holds the references it was built with.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gardenor.puresocle.R;
import com.gardenor.util.view.font.FontTextView;

public final class ActivityPaywallBinding implements ViewBinding {
  /**
   * Private root, handed out by getRoot with the narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonGiveConsent;

  @NonNull
  public final Button buttonPremiumSubscription;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView priceSubscription;

  /**
   * Declared as FontTextView, not TextView, so the view under this id must be a FontTextView or a
   * subclass.
   */
  @NonNull
  public final FontTextView textView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  /**
   * view and view2 are typed as plain View, so any view class under their ids is accepted.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  private ActivityPaywallBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonGiveConsent, @NonNull Button buttonPremiumSubscription,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ImageView imageView, @NonNull ImageView imageView3,
      @NonNull TextView priceSubscription, @NonNull FontTextView textView4,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.buttonGiveConsent = buttonGiveConsent;
    this.buttonPremiumSubscription = buttonPremiumSubscription;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.imageView = imageView;
    this.imageView3 = imageView3;
    this.priceSubscription = priceSubscription;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no parent layout params.
   */
  @NonNull
  public static ActivityPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is called without
   * checking it.
   */
  @NonNull
  public static ActivityPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of parent, which bind needs;
    // parent is used only for the root's layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaywallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before the lookup, so after a break id names the view that failed.
    // For example, with priceSubscription missing, the six views before it are found, the block
    // exits at that check, textView4 through view2 are never looked up, and the exception names
    // priceSubscription.
    missingId: {
      id = R.id.buttonGiveConsent;
      Button buttonGiveConsent = rootView.findViewById(id);
      if (buttonGiveConsent == null) {
        break missingId;
      }

      id = R.id.buttonPremiumSubscription;
      Button buttonPremiumSubscription = rootView.findViewById(id);
      if (buttonPremiumSubscription == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.priceSubscription;
      TextView priceSubscription = rootView.findViewById(id);
      if (priceSubscription == null) {
        break missingId;
      }

      id = R.id.textView4;
      // The generic findViewById result is cast on assignment, so a plain TextView under this id
      // throws ClassCastException here rather than the missing-view error.
      FontTextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityPaywallBinding((ConstraintLayout) rootView, buttonGiveConsent,
          buttonPremiumSubscription, constraintLayout, constraintLayout2, imageView, imageView3,
          priceSubscription, textView4, textView6, textView7, textView8, textView9, view, view2);
    }
    // Runs only after a break; getResourceName gives the full resource name of the failing id for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
