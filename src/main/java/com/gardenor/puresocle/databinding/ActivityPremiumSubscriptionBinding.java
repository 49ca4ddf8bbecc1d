/*
 * Gives typed, non-null references to ten views of the activity_premium_subscription layout, whose
 * root is a ConstraintLayout. inflate builds the layout and passes its root to bind; bind looks up
 * the ten views by id in a fixed order and throws NullPointerException naming the first one
 * absent. Callers that already have the view tree can call bind directly, and getRoot returns the
 * root typed as ConstraintLayout.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gardenor.puresocle.R;
import com.gardenor.util.view.font.FontTextView;

public final class ActivityPremiumSubscriptionBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot with the narrower ConstraintLayout type so callers need no
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button annualySubscriptionButton;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final Button monthlySubscriptionButton;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView termsOfUse;

  @NonNull
  public final TextView textView10;

  /**
   * Declared as FontTextView, so the view under this id must be that class or a subclass.
   */
  @NonNull
  public final FontTextView textView2;

  /**
   * The androidx appcompat Toolbar, so the view under this id must be that class or a subclass.
   */
  @NonNull
  public final Toolbar toolbarPremiumSubscription;

  @NonNull
  public final Button trimesterSubscriptionButton;

  private ActivityPremiumSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button annualySubscriptionButton, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull Button monthlySubscriptionButton,
      @NonNull TextView privacyPolicy, @NonNull TextView termsOfUse, @NonNull TextView textView10,
      @NonNull FontTextView textView2, @NonNull Toolbar toolbarPremiumSubscription,
      @NonNull Button trimesterSubscriptionButton) {
    this.rootView = rootView;
    this.annualySubscriptionButton = annualySubscriptionButton;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.monthlySubscriptionButton = monthlySubscriptionButton;
    this.privacyPolicy = privacyPolicy;
    this.termsOfUse = termsOfUse;
    this.textView10 = textView10;
    this.textView2 = textView2;
    this.toolbarPremiumSubscription = toolbarPremiumSubscription;
    this.trimesterSubscriptionButton = trimesterSubscriptionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the root gets no parent layout params.
   */
  @NonNull
  public static ActivityPremiumSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may be true only when parent is non-null, as parent.addView is called without a
   * check.
   */
  @NonNull
  public static ActivityPremiumSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's own root, not parent, which bind requires; the
    // add to parent is done by hand.
    View root = inflater.inflate(R.layout.activity_premium_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumSubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each lookup, so a break leaves it naming the missing view. For example,
    // if termsOfUse is absent, the first five views are found, the block exits at its check, and
    // the exception names termsOfUse without looking up the four views after it.
    missingId: {
      id = R.id.annualySubscriptionButton;
      Button annualySubscriptionButton = rootView.findViewById(id);
      if (annualySubscriptionButton == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.monthlySubscriptionButton;
      Button monthlySubscriptionButton = rootView.findViewById(id);
      if (monthlySubscriptionButton == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      TextView privacyPolicy = rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.termsOfUse;
      TextView termsOfUse = rootView.findViewById(id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView2;
      // The generic result is cast on assignment, so a view of another class under this id throws
      // ClassCastException instead of taking the missing-view path.
      FontTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.toolbarPremiumSubscription;
      Toolbar toolbarPremiumSubscription = rootView.findViewById(id);
      if (toolbarPremiumSubscription == null) {
        break missingId;
      }

      id = R.id.trimesterSubscriptionButton;
      Button trimesterSubscriptionButton = rootView.findViewById(id);
      if (trimesterSubscriptionButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityPremiumSubscriptionBinding((ConstraintLayout) rootView,
          annualySubscriptionButton, imageView4, imageView5, monthlySubscriptionButton,
          privacyPolicy, termsOfUse, textView10, textView2, toolbarPremiumSubscription,
          trimesterSubscriptionButton);
    }
    // Reached only by a break; the numeric id is turned into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
